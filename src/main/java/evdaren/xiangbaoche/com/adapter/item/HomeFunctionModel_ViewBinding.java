/*
 * Binds a HomeFunctionModel to its row. It fills tile and viewpager and attaches click listeners
 * to the pickup, bus and sim views, and each listener forwards the clicked view to onViewClicked.
 * The three views are kept in fields so that unbind can detach their listeners and drop both the
 * model's fields and its own references.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class HomeFunctionModel_ViewBinding implements Unbinder {
  private HomeFunctionModel target;

  private View pickupView;

  private View busView;

  private View simView;

  @UiThread
  public HomeFunctionModel_ViewBinding(final HomeFunctionModel target, View source) {
    this.target = target;

    target.tile = Utils.findRequiredViewAsType(source, R.id.tile, "field 'tile'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pickup, "method 'onViewClicked'");
    pickupView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus, "method 'onViewClicked'");
    busView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sim, "method 'onViewClicked'");
    simView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFunctionModel target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tile = null;
    target.viewpager = null;

    // Removing the listeners stops the views from holding the model through the anonymous classes
    // that capture it.
    pickupView.setOnClickListener(null);
    pickupView = null;
    busView.setOnClickListener(null);
    busView = null;
    simView.setOnClickListener(null);
    simView = null;
  }
}
