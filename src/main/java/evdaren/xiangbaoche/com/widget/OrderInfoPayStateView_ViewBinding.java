/*
 * Connects an OrderInfoPayStateView's bound fields to the views in its inflated layout and clears
 * them on unbind. The one-argument constructor searches the view itself. unbind nulls every field
 * and refuses a second call. No click handlers are bound here, so only field references need
 * clearing.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class OrderInfoPayStateView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind depends on that.
   */
  private OrderInfoPayStateView target;

  @UiThread
  public OrderInfoPayStateView_ViewBinding(OrderInfoPayStateView target) {
    // The view inflates its layout into itself, so it serves as both the target and the root
    // searched.
    this(target, target);
  }

  @UiThread
  public OrderInfoPayStateView_ViewBinding(OrderInfoPayStateView target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here with an exception quoting the field
    // description, so changes to view_order_info_payinfo surface when binding rather than later in
    // setOrderInfo.
    target.createTimeText = Utils.findRequiredViewAsType(source, R.id.createTimeText, "field 'createTimeText'", TextView.class);
    target.payTimeText = Utils.findRequiredViewAsType(source, R.id.payTimeText, "field 'payTimeText'", TextView.class);
    target.payTimeLayout = Utils.findRequiredViewAsType(source, R.id.payTimeLayout, "field 'payTimeLayout'", LinearLayout.class);
    target.payText = Utils.findRequiredViewAsType(source, R.id.payText, "field 'payText'", TextView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.payLayout, "field 'payLayout'", LinearLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancelText, "field 'cancelText'", TextView.class);
    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.cancelLayout, "field 'cancelLayout'", LinearLayout.class);
    target.createTimeLayout = Utils.findRequiredViewAsType(source, R.id.createTimeLayout, "field 'createTimeLayout'", LinearLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.textMThree = Utils.findRequiredViewAsType(source, R.id.text_m_three, "field 'textMThree'", TextView.class);
    target.textMOne = Utils.findRequiredViewAsType(source, R.id.text_m_one, "field 'textMOne'", TextView.class);
    target.changertext = Utils.findRequiredViewAsType(source, R.id.changertext, "field 'changertext'", TextView.class);
    target.textMTwo = Utils.findRequiredViewAsType(source, R.id.text_m_two, "field 'textMTwo'", TextView.class);
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
    target.simCrdeLayout = Utils.findRequiredViewAsType(source, R.id.simCrdeLayout, "field 'simCrdeLayout'", LinearLayout.class);
    target.discontText = Utils.findRequiredViewAsType(source, R.id.discont_text, "field 'discontText'", TextView.class);
    target.discontLayout = Utils.findRequiredViewAsType(source, R.id.discont_Layout, "field 'discontLayout'", LinearLayout.class);
    // itemInsurance and simCrdeLayout are the rows that setOrderInfo hides when orderSource is
    // 4001.
    target.itemInsurance = Utils.findRequiredViewAsType(source, R.id.item_insurance, "field 'itemInsurance'", LinearLayout.class);
    target.orderTypeText = Utils.findRequiredViewAsType(source, R.id.order_type_text, "field 'orderTypeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoPayStateView target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the view's references to its child views; a setOrderInfo call after
    // this point would fail on the null fields.
    target.createTimeText = null;
    target.payTimeText = null;
    target.payTimeLayout = null;
    target.payText = null;
    target.payLayout = null;
    target.cancelText = null;
    target.cancelLayout = null;
    target.createTimeLayout = null;
    target.parentLayout = null;
    target.textMThree = null;
    target.textMOne = null;
    target.changertext = null;
    target.textMTwo = null;
    target.countLayout = null;
    target.simCrdeLayout = null;
    target.discontText = null;
    target.discontLayout = null;
    target.itemInsurance = null;
    target.orderTypeText = null;
  }
}
