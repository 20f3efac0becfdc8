/*
 * Binds the bank card screen's title, price, list and bottom views into BankCardActivity and
 * routes the web button to onViewWeb; unbind clears those fields and detaches the listener. The
 * decor-view constructor needs the content view already set, and each required lookup throws if
 * its id is missing or of the wrong type.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class BankCardActivity_ViewBinding implements Unbinder {
    private BankCardActivity target;

    /**
     * Held only so unbind can remove its click listener; the web button is not a field of the
     * activity.
     */
    private View viewWebButton;

    @UiThread
    public BankCardActivity_ViewBinding(BankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.choosePaymentPriceTv = Utils.findRequiredViewAsType(source, R.id.choose_payment_price_tv, "field 'choosePaymentPriceTv'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", ListView.class);
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        viewWebButton = Utils.findRequiredView(source, R.id.web_button, "method 'onViewWeb'");
        // Debouncing drops a repeat tap that arrives before the listener's reset runs on the main
        // thread.
        viewWebButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewWeb();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.choosePaymentPriceTv = null;
        target.recyclerview = null;
        target.viewBottom = null;

        viewWebButton.setOnClickListener(null);
        viewWebButton = null;
    }
}
