/*
 * Binds DiscontListActivity's tabLayout and viewPager fields and routes the two header buttons to
 * onViewClicked. The constructor finds each view by id and wraps each click in a
 * DebouncingOnClickListener. unbind clears the fields, detaches both listeners, and throws if it
 * is called again.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class DiscontListActivity_ViewBinding implements Unbinder {
  private DiscontListActivity target;

  private View headerLeftBtnView;

  private View headerRightOrderView;

  @UiThread
  public DiscontListActivity_ViewBinding(DiscontListActivity target) {
    // The activity's decor view is the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscontListActivity_ViewBinding(final DiscontListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back and rules buttons have no fields in the activity, so the binding keeps their views
    // itself for unbind.
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    headerLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_order, "method 'onViewClicked'");
    headerRightOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscontListActivity target = this.target;
    // target is nulled on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The listeners are detached before the references are dropped, so the views no longer call
    // into the activity.
    headerLeftBtnView.setOnClickListener(null);
    headerLeftBtnView = null;
    headerRightOrderView.setOnClickListener(null);
    headerRightOrderView = null;
  }
}
