/*
 * Binds FgMySpace's list view from the inflated layout by storing fg_space_listview in
 * target.listView, and unbind clears that field again.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class FgMySpace_ViewBinding implements Unbinder {
  private FgMySpace target;

  @UiThread
  public FgMySpace_ViewBinding(FgMySpace target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.fg_space_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FgMySpace target = this.target;
    // A second unbind call throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
