/*
 * Looks up the viewpager, linear and progressBarHorizontal views inside the given layout, checks
 * the first two against their expected classes, and stores all three in a HomeBannerModel's
 * fields. unbind sets those fields back to null and works only once for each binding.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class HomeBannerModel_ViewBinding implements Unbinder {
  private HomeBannerModel target;

  @UiThread
  public HomeBannerModel_ViewBinding(HomeBannerModel target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", RelativeLayout.class);
    target.progressBarHorizontal = Utils.findRequiredView(source, R.id.progressBarHorizontal, "field 'progressBarHorizontal'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerModel target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.linear = null;
    target.progressBarHorizontal = null;
  }
}
