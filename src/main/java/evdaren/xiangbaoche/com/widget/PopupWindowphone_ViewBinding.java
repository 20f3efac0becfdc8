/*
 * Connects a PopupWindowphone to four required views under a source view. Each view gets a
 * debouncing click listener that forwards to the target's single onViewClicked method. No fields
 * of the target are filled. The views are stored only so unbind can remove their listeners, and a
 * second unbind throws because the target is cleared on the first call.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class PopupWindowphone_ViewBinding implements Unbinder {
    /**
     * A null target means the bindings are cleared, and unbind checks for exactly that.
     */
    private PopupWindowphone target;

    private View linkView;
    private View prCodeView;
    private View noteView;
    private View imageClearView;

    @UiThread
    public PopupWindowphone_ViewBinding(final PopupWindowphone target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent under source, and the quoted text names the
        // target method in that error.
        linkView = Utils.findRequiredView(source, R.id.link, "method 'onViewClicked'");
        // Debouncing keeps a quick double tap from running onViewClicked, and so its dismiss and
        // action, twice.
        linkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The final constructor parameter is captured here, so the listener keeps the
                // target reachable until unbind removes it.
                target.onViewClicked(clickedView);
            }
        });
        prCodeView = Utils.findRequiredView(source, R.id.pr_code, "method 'onViewClicked'");
        prCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        noteView = Utils.findRequiredView(source, R.id.note, "method 'onViewClicked'");
        noteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // image_clear is wired the same way and is sorted out only inside onViewClicked by its id.
        imageClearView = Utils.findRequiredView(source, R.id.image_clear, "method 'onViewClicked'");
        imageClearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupWindowphone target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail at the check above, before it can
        // touch the nulled view fields.
        this.target = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold the captured target.
        linkView.setOnClickListener(null);
        linkView = null;
        prCodeView.setOnClickListener(null);
        prCodeView = null;
        noteView.setOnClickListener(null);
        noteView = null;
        imageClearView.setOnClickListener(null);
        imageClearView = null;
    }
}
