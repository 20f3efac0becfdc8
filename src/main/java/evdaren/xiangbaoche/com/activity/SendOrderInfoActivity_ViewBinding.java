/*
 * Looks up the order-detail screen's views by resource id, stores them in fields of a
 * SendOrderInfoActivity, and routes their clicks to the activity's handler methods. The
 * constructor does all lookups and listener wiring in one pass, and unbind later reverses both.
 * Lookups that fail throw at construction, so a layout missing any listed id fails at once rather
 * than on first use. The binding keeps its own references to every view it put a listener on,
 * because several of those views have no matching field in the activity. unbind works only once,
 * since it clears the stored target on its first call.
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

public class SendOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose handlers are called; set to null by unbind, which
   * makes it the already-unbound flag.
   */
  private SendOrderInfoActivity target;

  /**
   * Each of these fields holds a view that was given a click listener, so unbind can remove that
   * listener even for views the activity never stores.
   */
  private View viewHeaderLeft;

  private View viewBottomAddPay;

  private View viewBottomAddPayInfoText;

  private View viewCarXingliInfoClick;

  private View viewUserInfoClick;

  private View viewOrderidCopy;

  private View viewNextText;

  private View viewButtonOkBottom;

  private View viewButtonOkBottomTwo;

  private View viewKefu;

  private View viewQuxiaotext;

  private View viewShowGetLayout2;

  private View viewToubaoText;

  private View viewWebtext;

  private View viewClearHasContact;

  @UiThread
  public SendOrderInfoActivity_ViewBinding(SendOrderInfoActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window; the activity's content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrderInfoActivity_ViewBinding(final SendOrderInfoActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so it always refers to the
    // view being wired in the current step.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type; the quoted text names the field in that error.
    target.infoheaderView = Utils.findRequiredViewAsType(source, R.id.infoheaderView, "field 'infoheaderView'", OrderInfoHeaderView.class);
    target.orderScrollview = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'orderScrollview'", ScrollView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.doninfo = Utils.findRequiredViewAsType(source, R.id.doninfo, "field 'doninfo'", TextView.class);
    target.getTo = Utils.findRequiredViewAsType(source, R.id.get_to, "field 'getTo'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.car = Utils.findRequiredViewAsType(source, R.id.car, "field 'car'", TextView.class);
    target.carXingliInfo = Utils.findRequiredViewAsType(source, R.id.car_xingli_info, "field 'carXingliInfo'", TextView.class);
    // Two-step pattern for clickable fields: find the untyped view, cast it for the activity
    // field, then keep the untyped reference for unbind and attach the listener.
    view = Utils.findRequiredView(source, R.id.car_xingli_info_click, "field 'carXingliInfoClick' and method 'onViewClicked'");
    target.carXingliInfoClick = Utils.castView(view, R.id.car_xingli_info_click, "field 'carXingliInfoClick'", TextView.class);
    viewCarXingliInfoClick = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, so one handler serves many views here and must use the view it
        // receives to tell them apart.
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
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'userInfoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_info_click, "field 'userInfoClick' and method 'onViewClicked'");
    target.userInfoClick = Utils.castView(view, R.id.user_info_click, "field 'userInfoClick'", RelativeLayout.class);
    viewUserInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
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
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.buttonHeight = Utils.findRequiredView(source, R.id.button_height, "field 'buttonHeight'");
    view = Utils.findRequiredView(source, R.id.header_left, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.header_left, "field 'imageView'", ImageView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument overload of onViewClicked, unlike the other onViewClicked
        // bindings, which pass the clicked view.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onViewClick'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", TextView.class);
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls onViewClick with no argument; the bottom add-pay views use the overload that takes
        // the view.
        target.onViewClick();
      }
    });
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
    // The field name toubaotext differs in case from the id toubao_text; the quoted text only
    // affects error messages, not which view is found.
    view = Utils.findRequiredView(source, R.id.toubao_text, "field 'toubaotext' and method 'onClickView'");
    target.toubaotext = Utils.castView(view, R.id.toubao_text, "field 'toubaotext'", TextView.class);
    viewToubaoText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_get_layout2, "field 'showGetLayout2' and method 'onViewPolicy'");
    target.showGetLayout2 = Utils.castView(view, R.id.show_get_layout2, "field 'showGetLayout2'", RelativeLayout.class);
    viewShowGetLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewPolicy is shared with button_ok_bottom and button_ok_bottom_two further down, so
        // all three clicks reach one method with the view as its sole distinguishing input.
        target.onViewPolicy(v);
      }
    });
    // The view with id clearHasContact is stored in the field clearPopupView, so code reading that
    // field gets this view despite the different name.
    view = Utils.findRequiredView(source, R.id.clearHasContact, "field 'clearPopupView' and method 'onViewClicked'");
    target.clearPopupView = Utils.castView(view, R.id.clearHasContact, "field 'clearPopupView'", TextView.class);
    viewClearHasContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.showGetLayout3 = Utils.findRequiredViewAsType(source, R.id.show_get_layout3, "field 'showGetLayout3'", RelativeLayout.class);
    target.orderPaystateView = Utils.findRequiredViewAsType(source, R.id.order_paystate_view, "field 'orderPaystateView'", OrderInfoPayStateView.class);
    target.orderInfoAddPayStateView = Utils.findRequiredViewAsType(source, R.id.order_add_pay_view, "field 'orderInfoAddPayStateView'", OrderInfoAddPayStateView.class);
    target.orderPayBackView = Utils.findRequiredViewAsType(source, R.id.order_pay_back_view, "field 'orderPayBackView'", OrderInfoBackPriceView.class);
    target.discontTextMoney = Utils.findRequiredViewAsType(source, R.id.discont_money_text, "field 'discontTextMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_add_pay, "field 'bottomAddPay' and method 'onViewClick'");
    target.bottomAddPay = Utils.castView(view, R.id.bottom_add_pay, "field 'bottomAddPay'", RelativeLayout.class);
    viewBottomAddPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // No activity field receives this view; keeping it in viewWebtext is what lets unbind detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.webtext, "method 'onViewClicked'");
    viewWebtext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Has only a click handler and no field, like the next two views.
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
    view = Utils.findRequiredView(source, R.id.bottom_add_pay_info_text, "method 'onViewClick'");
    viewBottomAddPayInfoText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOrderInfoActivity target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here instead of dereferencing
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the binding is already marked
    // as unbound.
    this.target = null;

    // After this block the activity's view fields are all null; activity code that runs after
    // unbind and reads them sees null, not the old views.
    target.infoheaderView = null;
    target.orderScrollview = null;
    target.time = null;
    target.start = null;
    target.doninfo = null;
    target.getTo = null;
    target.count = null;
    target.car = null;
    target.carXingliInfo = null;
    target.carXingliInfoClick = null;
    target.orderid = null;
    target.orderidCopy = null;
    target.userInfoName = null;
    target.userInfoClick = null;
    target.moneyText = null;
    target.nextText = null;
    target.bottomView = null;
    target.buttonHeight = null;
    target.imageView = null;
    target.kefu = null;
    target.xiugaitext = null;
    target.quxiaotext = null;
    target.toubaotext = null;
    target.showGetLayout2 = null;
    target.clearPopupView = null;
    target.showGetLayout3 = null;
    target.orderPaystateView = null;
    target.orderInfoAddPayStateView = null;
    target.orderPayBackView = null;
    target.discontTextMoney = null;
    target.bottomAddPay = null;

    // Each anonymous listener captured the final target parameter, so a view holding its listener
    // also holds the activity; removing the listener breaks that chain, and nulling the field
    // drops the binding's own reference to the view.
    viewCarXingliInfoClick.setOnClickListener(null);
    viewCarXingliInfoClick = null;
    viewOrderidCopy.setOnClickListener(null);
    viewOrderidCopy = null;
    viewUserInfoClick.setOnClickListener(null);
    viewUserInfoClick = null;
    viewNextText.setOnClickListener(null);
    viewNextText = null;
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
    viewQuxiaotext.setOnClickListener(null);
    viewQuxiaotext = null;
    viewToubaoText.setOnClickListener(null);
    viewToubaoText = null;
    viewShowGetLayout2.setOnClickListener(null);
    viewShowGetLayout2 = null;
    viewClearHasContact.setOnClickListener(null);
    viewClearHasContact = null;
    viewBottomAddPay.setOnClickListener(null);
    viewBottomAddPay = null;
    // The views without activity fields are released the same way, which is why their references
    // were kept in this binding.
    viewWebtext.setOnClickListener(null);
    viewWebtext = null;
    viewButtonOkBottom.setOnClickListener(null);
    viewButtonOkBottom = null;
    viewButtonOkBottomTwo.setOnClickListener(null);
    viewButtonOkBottomTwo = null;
    viewBottomAddPayInfoText.setOnClickListener(null);
    viewBottomAddPayInfoText = null;
  }
}
