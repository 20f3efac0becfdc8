/*
 * Ties FgSend's annotated fields to views in the inflated layout and sends clicks on seven of them
 * to FgSend.onViewClicked. The constructor finds each id in source and casts it to the field's
 * type. Each clickable view is also kept in a field here so its listener can be removed later.
 * unbind nulls the target's fields and removes those listeners, and works only once: a second call
 * throws.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class FgSend_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null marks the bindings as cleared.
   */
  private FgSend target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners after it has nulled those fields.
   */
  private View ariportsClickView;
  private View destinationClickView;
  private View usercarClickView;
  private View usercountClickView;
  private View luggageClickView;
  private View carInfoClickView;
  private View nextClickView;

  @UiThread
  public FgSend_ViewBinding(final FgSend target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, and the message names the field given
    // in the string.
    target.ariportsName = Utils.findRequiredViewAsType(source, R.id.ariports_name, "field 'ariportsName'", TextView.class);
    // For a clickable view the lookup is done once, cast into the field, and the same view gets
    // the listener. The string names both field and method for the error message.
    view = Utils.findRequiredView(source, R.id.ariports_View, "field 'ariportsView' and method 'onViewClicked'");
    target.ariportsView = Utils.castView(view, R.id.ariports_View, "field 'ariportsView'", RelativeLayout.class);
    ariportsClickView = view;
    // The debouncing listener drops a click that comes in while an earlier debounced click is
    // still being handled. That keeps a double tap from starting an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.destinationName = Utils.findRequiredViewAsType(source, R.id.destination_name, "field 'destinationName'", TextView.class);
    target.destinationInfo = Utils.findRequiredViewAsType(source, R.id.destination_info, "field 'destinationInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.destination_View, "field 'destinationView' and method 'onViewClicked'");
    target.destinationView = Utils.castView(view, R.id.destination_View, "field 'destinationView'", RelativeLayout.class);
    destinationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.usercarData = Utils.findRequiredViewAsType(source, R.id.usercar_data, "field 'usercarData'", TextView.class);
    target.usercarTime = Utils.findRequiredViewAsType(source, R.id.usercar_time, "field 'usercarTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usercar_View, "field 'usercarView' and method 'onViewClicked'");
    target.usercarView = Utils.castView(view, R.id.usercar_View, "field 'usercarView'", RelativeLayout.class);
    usercarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.usercountHint = Utils.findRequiredViewAsType(source, R.id.usercount_hint, "field 'usercountHint'", TextView.class);
    // The usercount layout is bound but not clickable; taps are taken by usercount_View.
    target.usercount = Utils.findRequiredViewAsType(source, R.id.usercount, "field 'usercount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.usercount_View, "field 'usercountView' and method 'onViewClicked'");
    target.usercountView = Utils.castView(view, R.id.usercount_View, "field 'usercountView'", RelativeLayout.class);
    usercountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_info_luggage_button, "field 'carInfoLuggageButton' and method 'onViewClicked'");
    target.carInfoLuggageButton = Utils.castView(view, R.id.car_info_luggage_button, "field 'carInfoLuggageButton'", TextView.class);
    luggageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.carInfoDetail = Utils.findRequiredViewAsType(source, R.id.car_info_detail, "field 'carInfoDetail'", TextView.class);
    target.carInfoMoney = Utils.findRequiredViewAsType(source, R.id.car_info_money, "field 'carInfoMoney'", TextView.class);
    // The passenger text view with id usercounts_text is bound to the userCountr field, which the
    // count popup and car popup headers write to.
    target.userCountr = Utils.findRequiredViewAsType(source, R.id.usercounts_text, "field 'userCountr'", TextView.class);
    target.userInfoSeat = Utils.findRequiredViewAsType(source, R.id.car_info_seat, "field 'userInfoSeat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_info_View, "field 'carInfoView' and method 'onViewClicked'");
    target.carInfoView = Utils.castView(view, R.id.car_info_View, "field 'carInfoView'", RelativeLayout.class);
    carInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.gongliText = Utils.findRequiredViewAsType(source, R.id.gongli_text, "field 'gongliText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_text, "field 'nextText' and method 'onViewClicked'");
    target.nextText = Utils.castView(view, R.id.next_text, "field 'nextText'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.discontText = Utils.findRequiredViewAsType(source, R.id.discont_text, "field 'discontText'", TextView.class);
    target.maxluggsageText = Utils.findRequiredViewAsType(source, R.id.maxluggsage, "field 'maxluggsageText'", TextView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_View, "field 'bottomView'", RelativeLayout.class);
    target.buttonDiscontText = Utils.findRequiredViewAsType(source, R.id.discont_money_text, "field 'buttonDiscontText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FgSend target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the guard above.
    this.target = null;

    // After this, FgSend's view fields are null, so any FgSend code that touches them after unbind
    // would throw a NullPointerException.
    target.ariportsName = null;
    target.ariportsView = null;
    target.destinationName = null;
    target.destinationInfo = null;
    target.destinationView = null;
    target.usercarData = null;
    target.usercarTime = null;
    target.usercarView = null;
    target.usercountHint = null;
    target.usercount = null;
    target.usercountView = null;
    target.carInfoLuggageButton = null;
    target.carInfoDetail = null;
    target.carInfoMoney = null;
    target.userCountr = null;
    target.userInfoSeat = null;
    target.carInfoView = null;
    target.moneyText = null;
    target.gongliText = null;
    target.nextText = null;
    target.discontText = null;
    target.maxluggsageText = null;
    target.bottomView = null;
    target.buttonDiscontText = null;

    // Removing each listener drops its closure's hold on the fragment before the view reference is
    // released.
    ariportsClickView.setOnClickListener(null);
    ariportsClickView = null;
    destinationClickView.setOnClickListener(null);
    destinationClickView = null;
    usercarClickView.setOnClickListener(null);
    usercarClickView = null;
    usercountClickView.setOnClickListener(null);
    usercountClickView = null;
    luggageClickView.setOnClickListener(null);
    luggageClickView = null;
    carInfoClickView.setOnClickListener(null);
    carInfoClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
