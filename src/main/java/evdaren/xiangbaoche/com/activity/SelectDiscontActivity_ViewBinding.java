/*
 * Connects SelectDiscontActivity to its layout views and its click handling. The constructor looks
 * up the tab layout, the view pager, the unused-coupon text and its container, and fails if any of
 * them is absent. It then attaches debouncing listeners: the unused-coupon text calls the
 * no-argument onViewClicked, while the header's left and right buttons call onViewClicked with the
 * clicked view. unbind reverses all of this once, clearing the target's fields and detaching every
 * listener.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class SelectDiscontActivity_ViewBinding implements Unbinder {
  private SelectDiscontActivity target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View unuseCouponView;

  private View headerLeftBtnView;

  private View headerRightOrderView;

  @UiThread
  public SelectDiscontActivity_ViewBinding(SelectDiscontActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDiscontActivity_ViewBinding(final SelectDiscontActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_unuse_coupon, "field 'tvUnuseCoupon' and method 'onViewClicked'");
    target.tvUnuseCoupon = Utils.castView(view, R.id.tv_unuse_coupon, "field 'tvUnuseCoupon'", TextView.class);
    unuseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlUnusedCouponLayout = Utils.findRequiredViewAsType(source, R.id.rl_unused_coupon_layout, "field 'rlUnusedCouponLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    headerLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_order, "method 'onViewClicked'");
    headerRightOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDiscontActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvUnuseCoupon = null;
    target.rlUnusedCouponLayout = null;

    unuseCouponView.setOnClickListener(null);
    unuseCouponView = null;
    headerLeftBtnView.setOnClickListener(null);
    headerLeftBtnView = null;
    headerRightOrderView.setOnClickListener(null);
    headerRightOrderView = null;
  }
}
