/*
 * Connects four clickable views in the share popup's layout to one click handler on the target, so
 * that every tap arrives at target.onViewClicked. Each view gets a debounced listener, so a rapid
 * second tap is dropped. Each view is also kept in a field so unbind can remove its listener
 * later. The constructor must run on the UI thread with the inflated layout as source, and unbind
 * may be called only once.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class PopupWinddowShare_ViewBinding implements Unbinder {
    private PopupWinddowShare target;

    private View viewLink;
    private View viewPrCode;
    private View viewNote;
    private View viewShare;

    @UiThread
    public PopupWinddowShare_ViewBinding(final PopupWinddowShare target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in source; the string is used only in that
        // error message. All four views share one target method, which has to tell them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.link, "method 'onViewClicked'");
        viewLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pr_code, "method 'onViewClicked'");
        viewPrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.note, "method 'onViewClicked'");
        viewNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
        viewShare = view;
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
        // A second call to unbind throws instead of doing nothing. Clearing target first makes
        // sure any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // listener classes.
        viewLink.setOnClickListener(null);
        viewLink = null;
        viewPrCode.setOnClickListener(null);
        viewPrCode = null;
        viewNote.setOnClickListener(null);
        viewNote = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
