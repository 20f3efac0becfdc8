/*
 * Binds MeassageListActivity's bottom view, list and relative layout by id, with no click
 * listeners. unbind may run once: it nulls the three fields and throws on a second call.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import evdaren.xiangbaoche.com.R;

public class MeassageListActivity_ViewBinding implements Unbinder {
  private MeassageListActivity target;

  @UiThread
  public MeassageListActivity_ViewBinding(MeassageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeassageListActivity_ViewBinding(MeassageListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent. The two typed lookups also throw if the view is not
    // the expected class.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mXRecyclerView'", XRecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeassageListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.mXRecyclerView = null;
    target.relativeLayout = null;
  }
}
