/*
 * Binds a MonthSwitchView's switch-text and recycler fields to child views located by Android
 * framework ids, and clears those fields again on unbind.
 */
package evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MonthSwitchView_ViewBinding implements Unbinder {
    private MonthSwitchView target;

    @UiThread
    public MonthSwitchView_ViewBinding(MonthSwitchView target) {
        // Searches the target view's own hierarchy for the child views.
        this(target, target);
    }

    @UiThread
    public MonthSwitchView_ViewBinding(MonthSwitchView target, View source) {
        this.target = target;

        // Throws if either id is missing or the view has the wrong type.
        target.mSwitchText = Utils.findRequiredViewAsType(source, android.R.id.text2, "field 'mSwitchText'", MonthSwitchTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, android.R.id.content, "field 'mRecyclerView'", MonthRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MonthSwitchView target = this.target;
        // Unbinding works once; calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchText = null;
        target.mRecyclerView = null;
    }
}
