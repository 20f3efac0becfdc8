/*
 * Connects a PopupWindowOrderAddPay to the views under a source view. Four of the target's fields
 * get required views of fixed types, and three clickable views send their clicks to the target's
 * single onViewClicked method. unbind undoes this: it clears those fields, removes each listener
 * and drops the stored views. unbind can run only once per binding, because a second call finds
 * the target already cleared and throws.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class PopupWindowOrderAddPay_ViewBinding implements Unbinder {
    private PopupWindowOrderAddPay target;

    /**
     * These views are kept here only so unbind can remove their listeners; the target has no field
     * for them.
     */
    private View bottomAddPayInfoTextView;
    private View bottomAddPayView;
    private View clearPopupView;

    @UiThread
    public PopupWindowOrderAddPay_ViewBinding(final PopupWindowOrderAddPay target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view has the
        // wrong type, and the quoted text names the field in that error.
        target.parentItemLayout = Utils.findRequiredViewAsType(source, R.id.parent_item_layout, "field 'parentItemLayout'", LinearLayout.class);

        target.valueText = Utils.findRequiredViewAsType(source, R.id.value_text, "field 'valueText'", TextView.class);
        target.itemInsurance = Utils.findRequiredViewAsType(source, R.id.item_insurance, "field 'itemInsurance'", LinearLayout.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        bottomAddPayInfoTextView = Utils.findRequiredView(source, R.id.bottom_add_pay_info_text, "method 'onViewClicked'");
        // The debouncing listener keeps a rapid double tap from running onViewClicked twice.
        bottomAddPayInfoTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three views call the same method, so the target must tell them apart by the
                // clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        bottomAddPayView = Utils.findRequiredView(source, R.id.bottom_add_pay, "method 'onViewClicked'");
        bottomAddPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        clearPopupView = Utils.findRequiredView(source, R.id.clear_popup, "method 'onViewClicked'");
        clearPopupView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupWindowOrderAddPay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other step, so a repeated unbind fails at the check
        // above.
        this.target = null;

        target.parentItemLayout = null;
        target.valueText = null;
        target.itemInsurance = null;
        target.amount = null;

        // Removing the listener also drops the anonymous listener's captured reference to the
        // target.
        bottomAddPayInfoTextView.setOnClickListener(null);
        bottomAddPayInfoTextView = null;
        bottomAddPayView.setOnClickListener(null);
        bottomAddPayView = null;
        clearPopupView.setOnClickListener(null);
        clearPopupView = null;
    }
}
