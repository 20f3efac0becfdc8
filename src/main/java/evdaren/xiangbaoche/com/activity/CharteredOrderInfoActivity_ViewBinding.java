/*
 * Looks up each view this order-detail screen needs from a root view, stores it in the matching
 * field of a CharteredOrderInfoActivity, and wires click listeners that forward to the activity's
 * handler methods (onViewClicked, onViewClick, onClickView and onViewPolicy). The constructor is
 * the only place bindings are made, and unbind is the only place they are released. Every
 * clickable view is also kept in a private field here, so unbind can detach its listener even
 * after the activity's own fields have been cleared. Binding has to run on the UI thread after the
 * layout exists, and unbind can run once per instance.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.OrderInfoAddPayStateView;
import evdaren.xiangbaoche.com.widget.OrderInfoBackPriceView;
import evdaren.xiangbaoche.com.widget.OrderInfoHeaderView;
import evdaren.xiangbaoche.com.widget.OrderInfoPayStateView;

/**
 * Holds the bound activity and the clickable views until unbind, which keeps the pair in step.
 * Between construction and unbind, target is non-null and every listener field points at a view
 * with a live listener.
 */
public class CharteredOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so a null here marks this binding as already released.
   */
  private CharteredOrderInfoActivity target;

  /**
   * Each field below keeps a view that got a listener. Several of them (webtext, button_ok_bottom,
   * button_ok_bottom_two, bottom_add_pay_info_text) have no field on the activity, so this is the
   * only remaining reference through which their listener can be removed.
   */
  private View carXingliInfoClickView;
  private View orderidCopyView;
  private View userInfoClickView;
  private View nextTextView;
  private View xiugaitextView;
  private View headerLeftView;
  private View kefuView;
  private View quxiaotextView;
  private View toubaotextView;
  private View showGetLayout2View;
  private View clearHasContactView;
  private View bottomAddPayView;
  private View webtextView;
  private View buttonOkBottomView;
  private View buttonOkBottomTwoView;
  private View bottomAddPayInfoTextView;

  /**
   * Binds against the window's decor view, so setContentView must already have run. If it has not,
   * the required lookups find nothing and throw.
   */
  @UiThread
  public CharteredOrderInfoActivity_ViewBinding(CharteredOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are required: ButterKnife's Utils throws IllegalStateException if an id is absent from
   * source or is the wrong view type. The quoted description names the field and method and
   * appears in that message.
   */
  @UiThread
  public CharteredOrderInfoActivity_ViewBinding(final CharteredOrderInfoActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable: for each clickable id it holds the found view while it is cast,
    // stored and given a listener.
    View view;
    target.infoheaderView = Utils.findRequiredViewAsType(source, R.id.infoheaderView, "field 'infoheaderView'", OrderInfoHeaderView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.timeTay = Utils.findRequiredViewAsType(source, R.id.time_tay, "field 'timeTay'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", TextView.class);
    target.carXingliInfo = Utils.findRequiredViewAsType(source, R.id.car_xingli_info, "field 'carXingliInfo'", TextView.class);
    // Clickable bindings take two steps: find the raw view, then cast it for the typed activity
    // field. The uncast view is what gets saved for unbind.
    view = Utils.findRequiredView(source, R.id.car_xingli_info_click, "field 'carXingliInfoClick' and method 'onViewClicked'");
    target.carXingliInfoClick = Utils.castView(view, R.id.car_xingli_info_click, "field 'carXingliInfoClick'", TextView.class);
    carXingliInfoClickView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // handled the first one. A fast double tap therefore calls the handler once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dateListLayout = Utils.findRequiredViewAsType(source, R.id.date_list_layout, "field 'dateListLayout'", LinearLayout.class);
    target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderid_copy, "field 'orderidCopy' and method 'onViewClicked'");
    target.orderidCopy = Utils.castView(view, R.id.orderid_copy, "field 'orderidCopy'", TextView.class);
    orderidCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'userInfoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_click, "field 'userInfoClick' and method 'onViewClicked'");
    target.userInfoClick = Utils.castView(view, R.id.user_info_click, "field 'userInfoClick'", RelativeLayout.class);
    userInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.buttonHeight = Utils.findRequiredView(source, R.id.button_height, "field 'buttonHeight'");
    target.orderScrollview = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'orderScrollview'", ScrollView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_text, "field 'nextText' and method 'onViewClicked'");
    target.nextText = Utils.castView(view, R.id.next_text, "field 'nextText'", TextView.class);
    nextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_View, "field 'bottomView'", RelativeLayout.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiugaitext, "field 'xiugaitext' and method 'onViewClicked'");
    target.xiugaitext = Utils.castView(view, R.id.xiugaitext, "field 'xiugaitext'", TextView.class);
    xiugaitextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The header_left id fills the activity field imageView, so that field and the id have
    // different names. Renaming either side needs care.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.header_left, "field 'imageView'", ImageView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike its neighbours, this listener calls the no-argument onViewClick(), so the clicked
    // view is not passed on. bottom_add_pay and bottom_add_pay_info_text further down call a
    // different overload, onViewClick(View).
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClick'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", TextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.quxiaotext, "field 'quxiaotext' and method 'onViewClicked'");
    target.quxiaotext = Utils.castView(view, R.id.quxiaotext, "field 'quxiaotext'", ImageView.class);
    quxiaotextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Routes to onClickView() with no arguments, a handler separate from onViewClicked.
    view = Utils.findRequiredView(source, R.id.toubao_text, "field 'toubaotext' and method 'onClickView'");
    target.toubaotext = Utils.castView(view, R.id.toubao_text, "field 'toubaotext'", TextView.class);
    toubaotextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView();
      }
    });
    // Goes to onViewPolicy along with button_ok_bottom and button_ok_bottom_two. That handler must
    // tell these three apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.show_get_layout2, "field 'showGetLayout2' and method 'onViewPolicy'");
    target.showGetLayout2 = Utils.castView(view, R.id.show_get_layout2, "field 'showGetLayout2'", RelativeLayout.class);
    showGetLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPolicy(clickedView);
      }
    });
    // The clearHasContact id fills the field clearPopupView. The two names do not match.
    view = Utils.findRequiredView(source, R.id.clearHasContact, "field 'clearPopupView' and method 'onViewClicked'");
    target.clearPopupView = Utils.castView(view, R.id.clearHasContact, "field 'clearPopupView'", TextView.class);
    clearHasContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // show_get_layout3 is bound for display only and gets no listener, unlike show_get_layout2
    // above it.
    target.showGetLayout3 = Utils.findRequiredViewAsType(source, R.id.show_get_layout3, "field 'showGetLayout3'", RelativeLayout.class);
    target.orderPaystateView = Utils.findRequiredViewAsType(source, R.id.order_paystate_view, "field 'orderPaystateView'", OrderInfoPayStateView.class);
    target.orderPayBackView = Utils.findRequiredViewAsType(source, R.id.order_pay_back_view, "field 'orderPayBackView'", OrderInfoBackPriceView.class);
    target.orderInfoAddPayStateView = Utils.findRequiredViewAsType(source, R.id.order_add_pay_view, "field 'orderInfoAddPayStateView'", OrderInfoAddPayStateView.class);
    target.discontTextMoney = Utils.findRequiredViewAsType(source, R.id.discont_money_text, "field 'discontTextMoney'", TextView.class);
    // The onViewClick(View) overload is shared with bottom_add_pay_info_text, which is bound at
    // the end of this constructor.
    view = Utils.findRequiredView(source, R.id.bottom_add_pay, "field 'bottomAddPay' and method 'onViewClick'");
    target.bottomAddPay = Utils.castView(view, R.id.bottom_add_pay, "field 'bottomAddPay'", RelativeLayout.class);
    bottomAddPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Listener-only binding: no activity field receives this view, so it can be reached later only
    // through webtextView.
    view = Utils.findRequiredView(source, R.id.webtext, "method 'onViewClicked'");
    webtextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // button_ok_bottom and button_ok_bottom_two share onViewPolicy and, like webtext, are kept
    // only here.
    view = Utils.findRequiredView(source, R.id.button_ok_bottom, "method 'onViewPolicy'");
    buttonOkBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPolicy(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok_bottom_two, "method 'onViewPolicy'");
    buttonOkBottomTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewPolicy(clickedView);
      }
    });
    // The last binding. If any earlier lookup threw, none of the later listeners would be
    // attached, because the constructor stops at the first missing view.
    view = Utils.findRequiredView(source, R.id.bottom_add_pay_info_text, "method 'onViewClick'");
    bottomAddPayInfoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call super, or the activity fields and listeners handled
   * here stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    CharteredOrderInfoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as released before any clearing. If a later step throws, a repeat call is
    // still refused.
    this.target = null;

    // Nulls exactly the fields assigned in the constructor. The listener-only views have no
    // activity field, so they do not appear in this list.
    target.infoheaderView = null;
    target.time = null;
    target.timeTay = null;
    target.count = null;
    target.car = null;
    target.carXingliInfo = null;
    target.carXingliInfoClick = null;
    target.dateListLayout = null;
    target.orderid = null;
    target.orderidCopy = null;
    target.userInfoName = null;
    target.userInfoClick = null;
    target.buttonHeight = null;
    target.orderScrollview = null;
    target.moneyText = null;
    target.nextText = null;
    target.bottomView = null;
    target.city = null;
    target.xiugaitext = null;
    target.imageView = null;
    target.kefu = null;
    target.quxiaotext = null;
    target.toubaotext = null;
    target.showGetLayout2 = null;
    target.clearPopupView = null;
    target.showGetLayout3 = null;
    target.orderPaystateView = null;
    target.orderPayBackView = null;
    target.orderInfoAddPayStateView = null;
    target.discontTextMoney = null;
    target.bottomAddPay = null;

    // Each listener is removed before its reference is dropped. Without this, the view would keep
    // its listener, and through it the released activity, reachable.
    carXingliInfoClickView.setOnClickListener(null);
    carXingliInfoClickView = null;
    orderidCopyView.setOnClickListener(null);
    orderidCopyView = null;
    userInfoClickView.setOnClickListener(null);
    userInfoClickView = null;
    nextTextView.setOnClickListener(null);
    nextTextView = null;
    xiugaitextView.setOnClickListener(null);
    xiugaitextView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    quxiaotextView.setOnClickListener(null);
    quxiaotextView = null;
    toubaotextView.setOnClickListener(null);
    toubaotextView = null;
    showGetLayout2View.setOnClickListener(null);
    showGetLayout2View = null;
    clearHasContactView.setOnClickListener(null);
    clearHasContactView = null;
    bottomAddPayView.setOnClickListener(null);
    bottomAddPayView = null;
    webtextView.setOnClickListener(null);
    webtextView = null;
    buttonOkBottomView.setOnClickListener(null);
    buttonOkBottomView = null;
    buttonOkBottomTwoView.setOnClickListener(null);
    buttonOkBottomTwoView = null;
    // The last of the sixteen listener fields set in the constructor. Adding a clickable binding
    // means adding a field, its assignment and a matching pair of lines here.
    bottomAddPayInfoTextView.setOnClickListener(null);
    bottomAddPayInfoTextView = null;
  }
}
