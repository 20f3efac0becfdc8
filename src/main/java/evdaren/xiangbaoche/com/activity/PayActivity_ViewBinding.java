/*
 * Wires PayActivity's views and click handlers from a root view and undoes that in unbind. The
 * header button calls the no-argument onViewClicked, while the bank-card, jingwai, Alipay and
 * WeChat rows call onViewClicked(View), which switches on the id. Each clicked view is kept in a
 * field so unbind can detach its listener.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    private View headerRightOrderView;
    private View chooseYinlianView;
    private View jingwaiView;
    private View alipayView;
    private View wechatView;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the root, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        target.choosePaymentPriceTv = Utils.findRequiredViewAsType(source, R.id.choose_payment_price_tv, "field 'choosePaymentPriceTv'", TextView.class);
        target.choosePaymentSignTv = Utils.findRequiredViewAsType(source, R.id.choose_payment_sign_tv, "field 'choosePaymentSignTv'", TextView.class);
        // The description string names the field and method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.header_right_order, "field 'headerRightOrder' and method 'onViewClicked'");
        target.headerRightOrder = Utils.castView(view, R.id.header_right_order, "field 'headerRightOrder'", TextView.class);
        headerRightOrderView = view;
        // The debouncing listener ignores a second click arriving in quick succession, so a double
        // tap does not fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_yinlian_layout, "field 'chooseYinlianLayout' and method 'onViewClicked'");
        target.chooseYinlianLayout = Utils.castView(view, R.id.choose_yinlian_layout, "field 'chooseYinlianLayout'", RelativeLayout.class);
        chooseYinlianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The jingwai, Alipay and WeChat rows are not stored on the activity; only their clicks
        // are bound.
        view = Utils.findRequiredView(source, R.id.jingwai_layout, "method 'onViewClicked'");
        jingwaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_payment_alipay_layout, "method 'onViewClicked'");
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_payment_wechat_layout, "method 'onViewClicked'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.choosePaymentPriceTv = null;
        target.choosePaymentSignTv = null;
        target.headerRightOrder = null;
        target.chooseYinlianLayout = null;

        // Each listener captures target, so it is removed before the view reference is dropped.
        headerRightOrderView.setOnClickListener(null);
        headerRightOrderView = null;
        chooseYinlianView.setOnClickListener(null);
        chooseYinlianView = null;
        jingwaiView.setOnClickListener(null);
        jingwaiView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
    }
}
