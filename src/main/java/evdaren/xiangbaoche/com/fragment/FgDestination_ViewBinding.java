/*
 * Binds FgDestination's recycler, empty view and linear layout from the inflated layout, and wires
 * a click on the empty view to onViewClicked. The clicked view is kept in viewEmptyView so unbind
 * can detach its listener after nulling the fragment's fields. A second unbind throws.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.EmptyView;

public class FgDestination_ViewBinding implements Unbinder {
    private FgDestination target;

    private View viewEmptyView;

    @UiThread
    public FgDestination_ViewBinding(final FgDestination target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        // Fetched as a plain View first, so the same reference serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.EmptyView, "field 'emptyView' and method 'onViewClicked'");
        target.emptyView = Utils.castView(view, R.id.EmptyView, "field 'emptyView'", EmptyView.class);
        viewEmptyView = view;
        // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a
        // rapid double tap runs only one retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FgDestination target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.emptyView = null;
        target.linear = null;

        // Removing the listener stops the view from calling into a fragment whose bindings have
        // been released.
        viewEmptyView.setOnClickListener(null);
        viewEmptyView = null;
    }
}
