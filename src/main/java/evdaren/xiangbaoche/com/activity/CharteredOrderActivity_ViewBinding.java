/*
 * Connects the chartered-order screen's views to CharteredOrderActivity. The constructor looks up
 * each view by resource id under a root view, stores it in the activity's fields, and attaches
 * click listeners that forward to the activity's handler methods. Each clickable view is also kept
 * in a private field of this binder so that unbind() can later detach its listener. Binding must
 * happen after the activity's layout is in place, because every lookup is required and fails when
 * the id is absent. unbind() reverses the work: it clears the activity fields and the listeners,
 * and it may run only once per binding.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

/**
 * 包车下单界面
 */
public class CharteredOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. It is set to null by unbind(), and that null is
   * how a second unbind() is detected.
   */
  private CharteredOrderActivity target;

  /**
   * Each field from here to viewKefu holds a view that got a click listener, kept so unbind() can
   * remove that listener. Four of them (top_cartimeview, top_cartopdoiview, webtext and kefu) have
   * no matching activity field and are referenced only here.
   */
  private View viewCarViewlayout;
  private View viewCarInfoLuggageButton;
  private View viewCarInfoView;
  private View viewImageclickOne;
  private View viewEdit1TextNameList;
  private View viewEdit1CityCode;
  private View viewEdit1CodeIcon;
  private View viewEdit2TextNameList;
  private View viewEdit2CityCode;
  private View viewEdit2CodeIcon;
  private View viewImageclickTwo;
  private View viewEdit3TextNameList;
  private View viewEdit3CityCode;
  private View viewEdit3CodeIcon;
  private View viewNextText;
  private View viewHeaderLeft;
  private View viewDiscontLayout;
  private View viewTopCartimeview;
  private View viewTopCartopdoiview;
  private View viewWebtext;
  private View viewKefu;

  /**
   * Binds against the activity's decor view, so the whole window hierarchy is searched. Call it
   * only after the content view is set, or the required lookups find nothing and throw.
   */
  @UiThread
  public CharteredOrderActivity_ViewBinding(CharteredOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in order. The first missing id or wrong view type throws and stops binding,
   * which leaves earlier fields set and later ones unassigned.
   */
  @UiThread
  public CharteredOrderActivity_ViewBinding(final CharteredOrderActivity target, View source) {
    this.target = target;

    // Reused for every clickable view. It holds the raw view long enough to cast it into the
    // activity field, remember it for unbind() and attach the listener.
    View view;
      //用车时间
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // findRequiredViewAsType finds and casts in one step. The quoted description is used only in
    // the error message when the lookup or cast fails.
    target.timeTay =
        Utils.findRequiredViewAsType(source, R.id.time_tay, "field 'timeTay'", TextView.class);
      //车辆座位
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", TextView.class);
    //乘车人数
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // Plain fields like this one get no listener, so unbind() only nulls them and removes nothing.
    target.carXingliInfo = Utils.findRequiredViewAsType(source, R.id.car_xingli_info, "field 'carXingliInfo'", TextView.class);
    target.dateListLayout = Utils.findRequiredViewAsType(source, R.id.date_list_layout, "field 'dateListLayout'", LinearLayout.class);
    // 车名称
    target.carTextName = Utils.findRequiredViewAsType(source, R.id.car_text_name, "field 'carTextName'", TextView.class);
    //车辆组件
    view = Utils.findRequiredView(source, R.id.car_viewlayout, "field 'carViewlayout' and method 'onViewCarListClck'");
    // castView checks the view already found against LinearLayout. If the layout declares
    // car_viewlayout as another type, binding throws here instead of failing later in the
    // activity.
    target.carViewlayout = Utils.castView(view, R.id.car_viewlayout, "field 'carViewlayout'", LinearLayout.class);
    viewCarViewlayout = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
    // double tap reaches onViewCarListClck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target, so the view keeps the activity
        // reachable until unbind() detaches the listener.
        target.onViewCarListClck(v);
      }
    });
      //行李提示
    view = Utils.findRequiredView(source, R.id.car_info_luggage_button, "field 'carInfoLuggageButton' and method 'onViewClicked'");
    // The luggage button goes to the shared onViewClicked(View) handler. Many views use that
    // handler, so it receives the clicked view to tell them apart.
    target.carInfoLuggageButton = Utils.castView(view, R.id.car_info_luggage_button, "field 'carInfoLuggageButton'", TextView.class);
    viewCarInfoLuggageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      //座位
    target.carInfoSeat = Utils.findRequiredViewAsType(source, R.id.car_info_seat, "field 'carInfoSeat'", TextView.class);
    //车详细信息
    target.carInfoDetail = Utils.findRequiredViewAsType(source, R.id.car_info_detail, "field 'carInfoDetail'", TextView.class);
    //车总金额
    target.carInfoMoney = Utils.findRequiredViewAsType(source, R.id.car_info_money, "field 'carInfoMoney'", TextView.class);
    // This is the second route into onViewCarListClck: car_viewlayout and car_info_View both open
    // the same handler.
    view = Utils.findRequiredView(source, R.id.car_info_View, "field 'carInfoView' and method 'onViewCarListClck'");
    target.carInfoView = Utils.castView(view, R.id.car_info_View, "field 'carInfoView'", RelativeLayout.class);
    viewCarInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewCarListClck(v);
      }
    });
      //服务
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageclick_one, "field 'imageclickOne' and method 'onViewClicked'");
    // castView to ImageView; the id must be an ImageView (or a subclass) in the layout.
    target.imageclickOne = Utils.castView(view, R.id.imageclick_one, "field 'imageclickOne'", ImageView.class);
    //乘客右上角图标
    viewImageclickOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    //乘客姓名
    target.edit1TextName = Utils.findRequiredViewAsType(source, R.id.edit1_text_name, "field 'edit1TextName'", EditText.class);
    //底部蓝色选择项
    view = Utils.findRequiredView(source, R.id.edit1_text_name_list, "field 'edit1TextNameList' and method 'onViewClicked'");
    // The edit1, edit2 and edit3 groups each bind the same set: a name box, a name-list button, a
    // city-code button, a phone icon, a divider, a phone box and a row container. Adding a group
    // means a field here, a null in unbind(), and for clickable views a binder field plus a
    // listener removal.
    target.edit1TextNameList = Utils.castView(view, R.id.edit1_text_name_list, "field 'edit1TextNameList'", TextView.class);
    viewEdit1TextNameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      //+ 86
    view = Utils.findRequiredView(source, R.id.edit1_city_code, "field 'edit1CityCode' and method 'onViewClicked'");
    // The city-code text is clickable and routes to onViewClicked(View), like the other edit1
    // buttons.
    target.edit1CityCode = Utils.castView(view, R.id.edit1_city_code, "field 'edit1CityCode'", TextView.class);
    viewEdit1CityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      //乘客手机图标
    view = Utils.findRequiredView(source, R.id.edit1_code_icon, "field 'edit1CodeIcon' and method 'onViewClicked'");
    target.edit1CodeIcon = Utils.castView(view, R.id.edit1_code_icon, "field 'edit1CodeIcon'", ImageView.class);
    viewEdit1CodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    //  乘客手机 - 分隔线
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    //乘客电话
    target.edit1EditPhone = Utils.findRequiredViewAsType(source, R.id.edit1_edit_phone, "field 'edit1EditPhone'", EditText.class);
    // The row container is bound without a listener, so it is reachable from the activity as a
    // whole block.
    target.infoEditOne = Utils.findRequiredViewAsType(source, R.id.info_edit_one, "field 'infoEditOne'", LinearLayout.class);
    //联系人名称
    target.edit2TextName = Utils.findRequiredViewAsType(source, R.id.edit2_text_name, "field 'edit2TextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit2_text_name_list, "field 'edit2TextNameList' and method 'onViewClicked'");
    target.edit2TextNameList = Utils.castView(view, R.id.edit2_text_name_list, "field 'edit2TextNameList'", TextView.class);
    viewEdit2TextNameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      //+ 86
    view = Utils.findRequiredView(source, R.id.edit2_city_code, "field 'edit2CityCode' and method 'onViewClicked'");
    target.edit2CityCode = Utils.castView(view, R.id.edit2_city_code, "field 'edit2CityCode'", TextView.class);
    viewEdit2CityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      //联系人手机图标
    view = Utils.findRequiredView(source, R.id.edit2_code_icon, "field 'edit2CodeIcon' and method 'onViewClicked'");
    target.edit2CodeIcon = Utils.castView(view, R.id.edit2_code_icon, "field 'edit2CodeIcon'", ImageView.class);
    viewEdit2CodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      //联系人手机 - 分隔线
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    //联系人电话
    target.edit2EditPhone = Utils.findRequiredViewAsType(source, R.id.edit2_edit_phone, "field 'edit2EditPhone'", EditText.class);
    // The container for the edit2 group, bound the same way as infoEditOne.
    target.infoEditTwo = Utils.findRequiredViewAsType(source, R.id.info_edit_two, "field 'infoEditTwo'", LinearLayout.class);
    //用户微信
    target.wxtext = Utils.findRequiredViewAsType(source, R.id.wxtext, "field 'wxtext'", EditText.class);
    //用户备注信息
    target.touserinfo = Utils.findRequiredViewAsType(source, R.id.touserinfo, "field 'touserinfo'", EditText.class);
      //备注展开按钮
    view = Utils.findRequiredView(source, R.id.imageclick_two, "field 'imageclickTwo' and method 'onViewClicked'");
    target.imageclickTwo = Utils.castView(view, R.id.imageclick_two, "field 'imageclickTwo'", ImageView.class);
    viewImageclickTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      //其他乘客，其他联系人名称
    target.edit3TextName = Utils.findRequiredViewAsType(source, R.id.edit3_text_name, "field 'edit3TextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit3_text_name_list, "field 'edit3TextNameList' and method 'onViewClicked'");
    // The edit3 group mirrors the edit1 and edit2 wiring, with the same handler for all of its
    // buttons.
    target.edit3TextNameList = Utils.castView(view, R.id.edit3_text_name_list, "field 'edit3TextNameList'", TextView.class);
    viewEdit3TextNameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      //手机+ 86
    view = Utils.findRequiredView(source, R.id.edit3_city_code, "field 'edit3CityCode' and method 'onViewClicked'");
    target.edit3CityCode = Utils.castView(view, R.id.edit3_city_code, "field 'edit3CityCode'", TextView.class);
    viewEdit3CityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
      //手机图标
    view = Utils.findRequiredView(source, R.id.edit3_code_icon, "field 'edit3CodeIcon' and method 'onViewClicked'");
    target.edit3CodeIcon = Utils.castView(view, R.id.edit3_code_icon, "field 'edit3CodeIcon'", ImageView.class);
    viewEdit3CodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    //  其他乘客，其他联系人 - 分隔线
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    //其他乘客，其他联系人电话
    target.edit3EditPhone = Utils.findRequiredViewAsType(source, R.id.edit3_edit_phone, "field 'edit3EditPhone'", EditText.class);
    // The container for the edit3 group; like the other two containers, it is only nulled in
    // unbind().
    target.infoEditThree = Utils.findRequiredViewAsType(source, R.id.info_edit_three, "field 'infoEditThree'", LinearLayout.class);
    // 订单view
    target.orderScrollview = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'orderScrollview'", ScrollView.class);
    // 显示总金额
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_text, "field 'nextText' and method 'onViewClicked'");
    // The next button also routes to onViewClicked(View). Debouncing keeps a quick double tap from
    // reaching the handler twice before the reset.
    target.nextText = Utils.castView(view, R.id.next_text, "field 'nextText'", TextView.class);
      // 下一步 按钮
    viewNextText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar is bound as a RelativeLayout; a type change in the layout makes binding throw
    // here.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_View, "field 'bottomView'", RelativeLayout.class);
    //高德用车时间
    target.cartimeName = Utils.findRequiredViewAsType(source, R.id.cartime_name, "field 'cartimeName'", TextView.class);
    //上车点
    target.carpoiName = Utils.findRequiredViewAsType(source, R.id.carpoi_name, "field 'carpoiName'", TextView.class);
    // The description names the field 'imageView' for the id header_left, so the activity field
    // and the id have different names. Search by id when tracing it.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.header_left, "field 'imageView'", ImageView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked() overload, unlike the other onViewClicked
        // listeners, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    // The field maxluggsageText is bound from the id maxluggsage, whose name differs from the
    // field's.
    target.maxluggsageText = Utils.findRequiredViewAsType(source, R.id.maxluggsage, "field 'maxluggsageText'", TextView.class);
    // simLayout comes from sim_orders_layout; only the id in the layout ties them together.
    target.simLayout = Utils.findRequiredViewAsType(source, R.id.sim_orders_layout, "field 'simLayout'", LinearLayout.class);
    //优惠券
      view = Utils.findRequiredView(source, R.id.discont_layout, "field 'discontLayout' and method 'onViewClick'");
    // The coupon row routes to onViewClick(View), a different handler from onViewClicked(View).
    // Both names exist on the activity and are easy to mix up.
    target.discontLayout = Utils.castView(view, R.id.discont_layout, "field 'discontLayout'", LinearLayout.class);
    viewDiscontLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onViewClick(View) also serves the two top views bound
        // below.
        target.onViewClick(v);
      }
    });
    // A text-only field with no listener.
    target.discontText = Utils.findRequiredViewAsType(source, R.id.discont_text, "field 'discontText'", TextView.class);
    //优惠券余额
    target.discontTextMoney = Utils.findRequiredViewAsType(source, R.id.discont_money_text, "field 'discontTextMoney'", TextView.class);
    // 对应搜索点  用车时间
   view = Utils.findRequiredView(source, R.id.top_cartimeview, "method 'onViewClick'");
    // top_cartimeview has no activity field. Only the binder keeps it, so that unbind() can detach
    // its listener.
    viewTopCartimeview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    //上车点
    view = Utils.findRequiredView(source, R.id.top_cartopdoiview, "method 'onViewClick'");
    // Same pattern as top_cartimeview: bound for its click alone and sent to onViewClick(View).
    viewTopCartopdoiview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The description names the method only, so webtext is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.webtext, "method 'onViewClicked'");
    viewWebtext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The description mentions onViewClick, and kefu is kept in the binder alone, like the other
    // listener-only views.
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClick'");
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the no-argument onViewClick() overload, so the handler cannot see which view was
        // clicked.
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CharteredOrderActivity target = this.target;
    // A second call finds target null and throws IllegalStateException, so each binding must be
    // unbound once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the other resets, so a repeat call reports the bindings as already cleared
    // even if a later step throws.
    this.target = null;

    // Each activity field bound in the constructor is nulled here; reading any of them after
    // unbind() gives null.
    target.time = null;
    target.timeTay = null;
    target.car = null;
    target.count = null;
    target.carXingliInfo = null;
    target.dateListLayout = null;
    target.carTextName = null;
    target.carViewlayout = null;
    target.carInfoLuggageButton = null;
    target.carInfoSeat = null;
    target.carInfoDetail = null;
    target.carInfoMoney = null;
    target.carInfoView = null;
    target.ss = null;
    target.imageclickOne = null;
    target.edit1TextName = null;
    target.edit1TextNameList = null;
    target.edit1CityCode = null;
    target.edit1CodeIcon = null;
    target.view = null;
    target.edit1EditPhone = null;
    target.infoEditOne = null;
    target.edit2TextName = null;
    target.edit2TextNameList = null;
    target.edit2CityCode = null;
    target.edit2CodeIcon = null;
    target.view2 = null;
    target.edit2EditPhone = null;
    target.infoEditTwo = null;
    target.wxtext = null;
    target.touserinfo = null;
    target.imageclickTwo = null;
    target.edit3TextName = null;
    target.edit3TextNameList = null;
    target.edit3CityCode = null;
    target.edit3CodeIcon = null;
    target.view3 = null;
    target.edit3EditPhone = null;
    target.infoEditThree = null;
    target.orderScrollview = null;
    target.moneyText = null;
    target.nextText = null;
    target.bottomView = null;
    target.cartimeName = null;
    target.carpoiName = null;
    target.imageView = null;
    target.maxluggsageText = null;
    target.simLayout = null;
    target.discontLayout = null;
    target.discontText = null;
    target.discontTextMoney = null;

    // Listener removal uses the binder's own copies, which also cover the four views with no
    // activity field. setOnClickListener(null) drops the anonymous listener that holds the
    // activity.
    viewCarViewlayout.setOnClickListener(null);
    viewCarViewlayout = null;
    viewCarInfoLuggageButton.setOnClickListener(null);
    viewCarInfoLuggageButton = null;
    viewCarInfoView.setOnClickListener(null);
    viewCarInfoView = null;
    viewImageclickOne.setOnClickListener(null);
    viewImageclickOne = null;
    viewEdit1TextNameList.setOnClickListener(null);
    viewEdit1TextNameList = null;
    viewEdit1CityCode.setOnClickListener(null);
    viewEdit1CityCode = null;
    viewEdit1CodeIcon.setOnClickListener(null);
    viewEdit1CodeIcon = null;
    viewEdit2TextNameList.setOnClickListener(null);
    viewEdit2TextNameList = null;
    viewEdit2CityCode.setOnClickListener(null);
    viewEdit2CityCode = null;
    viewEdit2CodeIcon.setOnClickListener(null);
    viewEdit2CodeIcon = null;
    viewImageclickTwo.setOnClickListener(null);
    viewImageclickTwo = null;
    viewEdit3TextNameList.setOnClickListener(null);
    viewEdit3TextNameList = null;
    viewEdit3CityCode.setOnClickListener(null);
    viewEdit3CityCode = null;
    viewEdit3CodeIcon.setOnClickListener(null);
    viewEdit3CodeIcon = null;
    viewNextText.setOnClickListener(null);
    viewNextText = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewDiscontLayout.setOnClickListener(null);
    viewDiscontLayout = null;
    viewTopCartimeview.setOnClickListener(null);
    viewTopCartimeview = null;
    viewTopCartopdoiview.setOnClickListener(null);
    viewTopCartopdoiview = null;
      // The last listener-only views are detached and forgotten in the same way as the rest, so
      // the binder keeps no view after unbind().
      viewWebtext.setOnClickListener(null);
      viewWebtext = null;
      viewKefu.setOnClickListener(null);
      viewKefu = null;
  }
}
