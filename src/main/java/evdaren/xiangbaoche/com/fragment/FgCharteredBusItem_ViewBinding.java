/*
 * Ties numberText and listview of FgCharteredBusItem to views in its layout, looked up by id in
 * the constructor, and nulls them in unbind. A second unbind throws because target is cleared on
 * the first call.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class FgCharteredBusItem_ViewBinding implements Unbinder {
  private FgCharteredBusItem target;

  @UiThread
  public FgCharteredBusItem_ViewBinding(FgCharteredBusItem target, View source) {
    this.target = target;

    // Throws if the id is missing or the view found is not of the expected type.
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FgCharteredBusItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.numberText = null;
    target.listview = null;
  }
}
