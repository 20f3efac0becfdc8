/*
 * Connects PickupOrderInfoActivity's order-detail views to its fields, routes their clicks to its
 * handlers, and tears all of this down in unbind. The constructor resolves each id under the
 * source view, casts the view to the field's type and assigns it, and gives clickable views a
 * debouncing listener. Clicks reach six handler signatures: onViewClicked(View) for most controls,
 * onViewClick(View) for the two add-pay views, onViewPolicy(View) for show_get_layout2 and both
 * button_ok_bottom views, and no-argument onViewClicked, onViewClick and onClickView for
 * header_left, kefu and toubao_text. Each listener's view is also kept in a private field so
 * unbind can detach it.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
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
 * Binds PickupOrderInfoActivity's @BindView fields and @OnClick methods. The activity's
 * {@code @OnClick(2131362483)} is show_get_layout2 (res/values/public.xml pins that id to this
 * number), so show_get_layout2 is both the showGetLayout2 field and an onViewPolicy source, as in
 * SendOrderInfoActivity_ViewBinding.
 */
public class PickupOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind is rejected.
   */
  private PickupOrderInfoActivity target;

  /**
   * There are fifteen view references, one per installed listener, including four listener-only
   * views that have no activity field; they exist so unbind can remove every listener.
   */
  private View viewBottomAddPay;

  private View viewQuxiaotext;

  private View viewUserInfoClick;

  private View viewHeaderLeft;

  private View viewCarXingliInfoClick;

  private View viewOrderidCopy;

  private View viewClearHasContact;

  private View viewNextText;

  private View viewKefu;

  private View viewToubaoText;

  private View viewShowGetLayout2;

  private View viewWebtext;

  private View viewBottomAddPayInfoText;

  private View viewButtonOkBottom;

  private View viewButtonOkBottomTwo;

  @UiThread
  public PickupOrderInfoActivity_ViewBinding(PickupOrderInfoActivity target) {
    // The decor view as source means ids are searched across the whole window, so binding has to
    // follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupOrderInfoActivity_ViewBinding(final PickupOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // bottom_add_pay is both the bottomAddPay field and an onViewClick(View) source, so that
    // handler receives either it or bottom_add_pay_info_text and must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.bottom_add_pay, "field 'bottomAddPay' and method 'onViewClick'");
    target.bottomAddPay = Utils.castView(view, R.id.bottom_add_pay, "field 'bottomAddPay'", RelativeLayout.class);
    viewBottomAddPay = view;
    // The debouncing listener ignores further clicks on any bound view until a runnable posted at
    // the first click has run, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These are cast to the order widget classes; if a layout gives one of these ids another view
    // type, binding fails here with IllegalStateException instead of failing later.
    target.infoheaderView = Utils.findRequiredViewAsType(source, R.id.infoheaderView, "field 'infoheaderView'", OrderInfoHeaderView.class);
    target.orderPaystateView = Utils.findRequiredViewAsType(source, R.id.order_paystate_view, "field 'orderPaystateView'", OrderInfoPayStateView.class);
    // buttonHeight is taken as a plain View, so any view type with this id is accepted.
    target.buttonHeight = Utils.findRequiredView(source, R.id.button_height, "field 'buttonHeight'");
    target.orderPayBackView = Utils.findRequiredViewAsType(source, R.id.order_pay_back_view, "field 'orderPayBackView'", OrderInfoBackPriceView.class);
    target.orderInfoAddPayStateView = Utils.findRequiredViewAsType(source, R.id.order_add_pay_view, "field 'orderInfoAddPayStateView'", OrderInfoAddPayStateView.class);
    target.xiugaitext = Utils.findRequiredViewAsType(source, R.id.xiugaitext, "field 'xiugaitext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quxiaotext, "field 'quxiaotext' and method 'onViewClicked'");
    target.quxiaotext = Utils.castView(view, R.id.quxiaotext, "field 'quxiaotext'", ImageView.class);
    viewQuxiaotext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_click, "field 'userInfoClick' and method 'onViewClicked'");
    target.userInfoClick = Utils.castView(view, R.id.user_info_click, "field 'userInfoClick'", RelativeLayout.class);
    viewUserInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'userInfoName'", TextView.class);
    // header_left fills the field named imageView and calls the no-argument onViewClicked
    // overload, so that handler never receives the view; this is the only source of that call.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.header_left, "field 'imageView'", ImageView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // These TextView fields are display-only, and none of these ids gets a listener.
    target.orderScrollview = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'orderScrollview'", ScrollView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.flightinfo = Utils.findRequiredViewAsType(source, R.id.flightinfo, "field 'flightinfo'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.doninfo = Utils.findRequiredViewAsType(source, R.id.doninfo, "field 'doninfo'", TextView.class);
    target.getTo = Utils.findRequiredViewAsType(source, R.id.get_to, "field 'getTo'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", TextView.class);
    target.carXingliInfo = Utils.findRequiredViewAsType(source, R.id.car_xingli_info, "field 'carXingliInfo'", TextView.class);
    // carXingliInfo and car_xingli_info_click are separate views; only the second one calls
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.car_xingli_info_click, "field 'carXingliInfoClick' and method 'onViewClicked'");
    target.carXingliInfoClick = Utils.castView(view, R.id.car_xingli_info_click, "field 'carXingliInfoClick'", TextView.class);
    viewCarXingliInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderid = Utils.findRequiredViewAsType(source, R.id.orderid, "field 'orderid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderid_copy, "field 'orderidCopy' and method 'onViewClicked'");
    target.orderidCopy = Utils.castView(view, R.id.orderid_copy, "field 'orderidCopy'", TextView.class);
    viewOrderidCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id clearHasContact fills the field clearPopupView, so a search for the id name will not
    // find the field.
    view = Utils.findRequiredView(source, R.id.clearHasContact, "field 'clearPopupView' and method 'onViewClicked'");
    target.clearPopupView = Utils.castView(view, R.id.clearHasContact, "field 'clearPopupView'", TextView.class);
    viewClearHasContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.discontTextMoney = Utils.findRequiredViewAsType(source, R.id.discont_money_text, "field 'discontTextMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_text, "field 'nextText' and method 'onViewClicked'");
    target.nextText = Utils.castView(view, R.id.next_text, "field 'nextText'", TextView.class);
    viewNextText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_View, "field 'bottomView'", RelativeLayout.class);
    // kefu calls the no-argument onViewClick, while the add-pay views call onViewClick(View), so
    // the activity must declare both overloads.
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClick'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", TextView.class);
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
    // toubao_text is the only view that calls onClickView.
    view = Utils.findRequiredView(source, R.id.toubao_text, "field 'toubaotext' and method 'onClickView'");
    target.toubaotext = Utils.castView(view, R.id.toubao_text, "field 'toubaotext'", TextView.class);
    viewToubaoText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView();
      }
    });
    // show_get_layout2 shares onViewPolicy(View) with the two bottom OK buttons, so that handler
    // tells the three apart by id.
    view = Utils.findRequiredView(source, R.id.show_get_layout2, "field 'showGetLayout2' and method 'onViewPolicy'");
    target.showGetLayout2 = Utils.castView(view, R.id.show_get_layout2, "field 'showGetLayout2'", RelativeLayout.class);
    viewShowGetLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPolicy(v);
      }
    });
    // showGetLayout3 is bound without a listener, so tapping it calls nothing from here.
    target.showGetLayout3 = Utils.findRequiredViewAsType(source, R.id.show_get_layout3, "field 'showGetLayout3'", RelativeLayout.class);
    // From here on the views have no activity field: each one is found only to attach a listener,
    // and its private field is the only reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.webtext, "method 'onViewClicked'");
    viewWebtext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_add_pay_info_text, "method 'onViewClick'");
    viewBottomAddPayInfoText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok_bottom, "method 'onViewPolicy'");
    viewButtonOkBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPolicy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok_bottom_two, "method 'onViewPolicy'");
    viewButtonOkBottomTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPolicy(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is nulled, so the clearing below can still
    // reach the activity while any later unbind sees null and throws.
    PickupOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field in the activity is null, so code that touches these views after
    // unbind gets a NullPointerException.
    target.bottomAddPay = null;
    target.infoheaderView = null;
    target.orderPaystateView = null;
    target.buttonHeight = null;
    target.orderPayBackView = null;
    target.orderInfoAddPayStateView = null;
    target.xiugaitext = null;
    target.quxiaotext = null;
    target.userInfoClick = null;
    target.userInfoName = null;
    target.imageView = null;
    target.orderScrollview = null;
    target.time = null;
    target.flightinfo = null;
    target.start = null;
    target.doninfo = null;
    target.getTo = null;
    target.count = null;
    target.car = null;
    target.carXingliInfo = null;
    target.carXingliInfoClick = null;
    target.orderid = null;
    target.orderidCopy = null;
    target.clearPopupView = null;
    target.moneyText = null;
    target.discontTextMoney = null;
    target.nextText = null;
    target.bottomView = null;
    target.kefu = null;
    target.toubaotext = null;
    target.showGetLayout2 = null;
    target.showGetLayout3 = null;

    // Each anonymous listener captures target, so clearing the listeners removes the views'
    // references to the activity; the listener-only views are reachable only through these fields.
    viewBottomAddPay.setOnClickListener(null);
    viewBottomAddPay = null;
    viewQuxiaotext.setOnClickListener(null);
    viewQuxiaotext = null;
    viewUserInfoClick.setOnClickListener(null);
    viewUserInfoClick = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewCarXingliInfoClick.setOnClickListener(null);
    viewCarXingliInfoClick = null;
    viewOrderidCopy.setOnClickListener(null);
    viewOrderidCopy = null;
    viewClearHasContact.setOnClickListener(null);
    viewClearHasContact = null;
    viewNextText.setOnClickListener(null);
    viewNextText = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
    viewToubaoText.setOnClickListener(null);
    viewToubaoText = null;
    viewShowGetLayout2.setOnClickListener(null);
    viewShowGetLayout2 = null;
    viewWebtext.setOnClickListener(null);
    viewWebtext = null;
    viewBottomAddPayInfoText.setOnClickListener(null);
    viewBottomAddPayInfoText = null;
    viewButtonOkBottom.setOnClickListener(null);
    viewButtonOkBottom = null;
    viewButtonOkBottomTwo.setOnClickListener(null);
    viewButtonOkBottomTwo = null;
  }
}
