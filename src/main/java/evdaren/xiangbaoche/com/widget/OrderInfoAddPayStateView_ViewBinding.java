/*
 * Wires and clears the view references of OrderInfoAddPayStateView. The constructor finds each
 * annotated field's view by id inside a source view and assigns it, and unbind sets them all back
 * to null. With the one-argument constructor the view itself is the source that is searched.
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

public class OrderInfoAddPayStateView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind runs; a null value marks the binding as cleared.
     */
    private OrderInfoAddPayStateView target;

    @UiThread
    public OrderInfoAddPayStateView_ViewBinding(OrderInfoAddPayStateView target) {
        this(target, target);
    }

    @UiThread
    public OrderInfoAddPayStateView_ViewBinding(OrderInfoAddPayStateView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name goes into that error message.
        target.textMThree = Utils.findRequiredViewAsType(source, R.id.text_m_three, "field 'textMThree'", TextView.class);
        target.parentItemLayout = Utils.findRequiredViewAsType(source, R.id.parent_item_layout, "field 'parentItemLayout'", LinearLayout.class);
        target.createTimeText = Utils.findRequiredViewAsType(source, R.id.createTimeText, "field 'createTimeText'", TextView.class);
        target.payTimeText = Utils.findRequiredViewAsType(source, R.id.payTimeText, "field 'payTimeText'", TextView.class);
        target.payTimeLayout = Utils.findRequiredViewAsType(source, R.id.payTimeLayout, "field 'payTimeLayout'", LinearLayout.class);
        target.payText = Utils.findRequiredViewAsType(source, R.id.payText, "field 'payText'", TextView.class);
        target.payLayout = Utils.findRequiredViewAsType(source, R.id.payLayout, "field 'payLayout'", LinearLayout.class);
        target.createTimeLayout = Utils.findRequiredViewAsType(source, R.id.createTimeLayout, "field 'createTimeLayout'", LinearLayout.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoAddPayStateView target = this.target;
        // A second unbind fails at once instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards every bound field of the target is null, so its methods must not use those
        // views until it is bound again.
        target.textMThree = null;
        target.parentItemLayout = null;
        target.createTimeText = null;
        target.payTimeText = null;
        target.payTimeLayout = null;
        target.payText = null;
        target.payLayout = null;
        target.createTimeLayout = null;
        target.parentLayout = null;
    }
}
