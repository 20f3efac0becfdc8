/*
 * Attaches TravelListAll's list and empty view to the inflated layout and detaches them again. The
 * constructor finds each required view by id and type and stores it in the fragment. unbind nulls
 * those fields, which the fragment's callbacks test before use.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import evdaren.xiangbaoche.com.R;

public class TravelListAll_ViewBinding implements Unbinder {
  private TravelListAll target;

  @UiThread
  public TravelListAll_ViewBinding(TravelListAll target, View source) {
    this.target = target;

    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_recyclerview, "field 'mXRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_all, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelListAll target = this.target;
    // A second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
    target.emptyView = null;
  }
}
