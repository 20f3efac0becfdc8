/*
 * Connects the three view fields of DiscontListFragment to views in the inflated layout, and later
 * clears them. The constructor fills every field by id from source. unbind nulls the fields and
 * drops the target, so a second unbind throws.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class DiscontListFragment_ViewBinding implements Unbinder {
  private DiscontListFragment target;

  @UiThread
  public DiscontListFragment_ViewBinding(DiscontListFragment target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent or the view is of another type.
    target.cyMineCouponList = Utils.findRequiredViewAsType(source, R.id.cy_mine_coupon_list, "field 'cyMineCouponList'", RecyclerView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.llNoCouponContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_coupon_content_layout, "field 'llNoCouponContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscontListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above instead of nulling fields
    // twice.
    this.target = null;

    target.cyMineCouponList = null;
    target.textInfo = null;
    target.llNoCouponContentLayout = null;
  }
}
