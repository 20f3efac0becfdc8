/*
 * Binds a TravelListUnpay fragment to its layout by filling its recycler-view and empty-layout
 * fields. It also hooks the empty-text view to onViewClicked through a debounced listener. unbind
 * clears those fields, detaches the listener and drops the target. It may run only once after the
 * constructor, and a repeat call throws IllegalStateException.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import evdaren.xiangbaoche.com.R;

public class TravelListUnpay_ViewBinding implements Unbinder {
    private TravelListUnpay target;

    /**
     * Held so that unbind can remove the click listener from the exact view it was set on.
     */
    private View emptyTextView;

    @UiThread
    public TravelListUnpay_ViewBinding(final TravelListUnpay target, View source) {
        this.target = target;

        View view;
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_all, "field 'emptyView'", RelativeLayout.class);
        // The id only feeds a click handler, so an untyped lookup is enough; the description names
        // the method if the view is missing.
        view = Utils.findRequiredView(source, R.id.empty_text, "method 'onViewClicked'");
        emptyTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelListUnpay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXRecyclerView = null;
        target.emptyView = null;

        emptyTextView.setOnClickListener(null);
        emptyTextView = null;
    }
}
