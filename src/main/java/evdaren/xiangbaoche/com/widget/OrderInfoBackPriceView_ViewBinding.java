/*
 * Wires and clears the view references of OrderInfoBackPriceView. The constructor looks up each
 * annotated field's view by id in a source view and assigns it, and unbind nulls them all. With
 * the one-argument constructor the view itself is the source that is searched.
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

public class OrderInfoBackPriceView_ViewBinding implements Unbinder {
    /**
     * Holds the bound view until unbind runs; null means the binding has been cleared.
     */
    private OrderInfoBackPriceView target;

    @UiThread
    public OrderInfoBackPriceView_ViewBinding(OrderInfoBackPriceView target) {
        this(target, target);
    }

    @UiThread
    public OrderInfoBackPriceView_ViewBinding(OrderInfoBackPriceView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // it names the quoted field in the error.
        target.createTimeText = Utils.findRequiredViewAsType(source, R.id.createTimeText, "field 'createTimeText'", TextView.class);
        target.clearTakePrice = Utils.findRequiredViewAsType(source, R.id.clear_take_price, "field 'clearTakePrice'", TextView.class);
        target.changertext = Utils.findRequiredViewAsType(source, R.id.changertext, "field 'changertext'", TextView.class);
        target.clearDiscontPrice = Utils.findRequiredViewAsType(source, R.id.clear_discont_price, "field 'clearDiscontPrice'", TextView.class);
        target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
        target.clearPrice = Utils.findRequiredViewAsType(source, R.id.clear_price, "field 'clearPrice'", TextView.class);
        target.backLayoutOne = Utils.findRequiredViewAsType(source, R.id.back_layout_one, "field 'backLayoutOne'", LinearLayout.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoBackPriceView target = this.target;
        // Unbinding twice fails fast instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every bound field of the target is null, so the view must not be
        // filled again without rebinding.
        target.createTimeText = null;
        target.clearTakePrice = null;
        target.changertext = null;
        target.clearDiscontPrice = null;
        target.countLayout = null;
        target.clearPrice = null;
        target.backLayoutOne = null;
        target.backLayout = null;
    }
}
