/*
 * Binds a TravelListUnevaludate fragment to its views. The constructor looks up the recycler view
 * and the empty-state layout by id and stores them in the target's fields. It also attaches a
 * debounced click listener to the empty-text view that calls the target's onViewClicked. unbind
 * undoes all of this exactly once and must follow construction; a second call throws
 * IllegalStateException because target is already null.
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

public class TravelListUnevaludate_ViewBinding implements Unbinder {
    private TravelListUnevaludate target;

    /**
     * Kept only so unbind can detach the click listener from the same view it was attached to.
     */
    private View emptyTextView;

    @UiThread
    public TravelListUnevaludate_ViewBinding(final TravelListUnevaludate target, View source) {
        this.target = target;

        View view;
        target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_all, "field 'emptyView'", RelativeLayout.class);
        // Only a plain View is needed here, because this id drives a click handler rather than a
        // typed field; the description string is what the required-view lookup reports if the id
        // is absent.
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
        TravelListUnevaludate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXRecyclerView = null;
        target.emptyView = null;

        emptyTextView.setOnClickListener(null);
        emptyTextView = null;
    }
}
