/*
 * Finds five views of AreaCodeActivity's layout by resource id, assigns them to its fields, and
 * nulls them again in unbind. Unlike the other binder, it attaches no click listeners.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.SideBar;

public class AreaCodeActivity_ViewBinding implements Unbinder {
  private AreaCodeActivity target;

  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaCodeActivity_ViewBinding(AreaCodeActivity target, View source) {
    this.target = target;

    target.viewBottom =  Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.headerTitleCenter = Utils.findRequiredViewAsType(source, R.id.header_title_center, "field 'headerTitleCenter'", TextView.class);
    target.countryLvcountry = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'countryLvcountry'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaCodeActivity target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.headerTitleCenter = null;
    target.countryLvcountry = null;
    target.dialog = null;
    target.sidrbar = null;
  }
}
