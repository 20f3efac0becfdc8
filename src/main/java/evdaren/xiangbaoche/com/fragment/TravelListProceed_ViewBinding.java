/*
 * Attaches TravelListProceed's list, empty view and empty_text click to the inflated layout, and
 * undoes all three in unbind. The click goes through a debouncing listener to onViewClicked.
 * unbind clears the fragment fields and removes that listener.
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

public class TravelListProceed_ViewBinding implements Unbinder {
  private TravelListProceed target;

  /**
   * Kept only so unbind can take the click listener off the empty_text view.
   */
  private View emptyButton;

  @UiThread
  public TravelListProceed_ViewBinding(final TravelListProceed target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_all, "field 'emptyView'", RelativeLayout.class);
    View view;
    // Throws if the layout lacks empty_text, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.empty_text, "method 'onViewClicked'");
    emptyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelListProceed target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
    target.emptyView = null;

    emptyButton.setOnClickListener(null);
    emptyButton = null;
  }
}
