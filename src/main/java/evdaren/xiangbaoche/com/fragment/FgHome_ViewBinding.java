/*
 * Binds FgHome's RecyclerView and EmptyView and routes debounced EmptyView clicks to the
 * fragment's retry handler. unbind clears both fields and the listener; a second call throws
 * IllegalStateException.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.EmptyView;

public class FgHome_ViewBinding implements Unbinder {
  private FgHome target;

  private View emptyViewSource;

  @UiThread
  public FgHome_ViewBinding(final FgHome target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The EmptyView is both a stored field and the click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.EmptyView, "field 'EmptyView' and method 'onViewClicked'");
    target.EmptyView = Utils.castView(view, R.id.EmptyView, "field 'EmptyView'", EmptyView.class);
    emptyViewSource = view;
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
    FgHome target = this.target;
    // A repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.EmptyView = null;

    // Removing the listener drops the EmptyView's reference to the fragment through the anonymous
    // class.
    emptyViewSource.setOnClickListener(null);
    emptyViewSource = null;
  }
}
