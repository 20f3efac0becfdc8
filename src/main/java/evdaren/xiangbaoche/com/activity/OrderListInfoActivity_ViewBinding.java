/*
 * Connects OrderListInfoActivity's view fields and click handlers to the views in its layout, and
 * later undoes the connection. The constructor looks up each id under a root view and fails with
 * an error naming the field or method when a view is missing or has the wrong type. It stores each
 * view in the activity and attaches debounced click listeners that call onViewClicked, onClick or
 * onViewClick. Views with listeners are also kept here so unbind can detach them. unbind may run
 * once: it nulls the activity's fields, clears the listeners and drops the references, and a
 * second call throws IllegalStateException.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class OrderListInfoActivity_ViewBinding implements Unbinder {
  private OrderListInfoActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the same holds for the
   * other view fields below.
   */
  private View viewHeaderLeft;

  private View viewTab1Layout;

  private View viewTab2Layout;

  private View viewTab3Layout;

  private View viewTab4Layout;

  private View viewKefu;

  @UiThread
  public OrderListInfoActivity_ViewBinding(OrderListInfoActivity target) {
    // For an activity the root is the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListInfoActivity_ViewBinding(final OrderListInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description is used in the error if the id is absent, naming both the field and the
    // click method tied to this view.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'header_left' and method 'onViewClicked'");
    target.header_left = Utils.castView(view, R.id.header_left, "field 'header_left'", ImageView.class);
    viewHeaderLeft = view;
    // A debouncing listener filters out rapid repeated taps, so a quick double tap does not close
    // the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.travel_content, "field 'contentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.travel_tab1_layout, "field 'tab1Layout' and method 'onClick'");
    target.tab1Layout = Utils.castView(view, R.id.travel_tab1_layout, "field 'tab1Layout'", LinearLayout.class);
    viewTab1Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onClick can tell the four tabs apart by id.
        target.onClick(v);
      }
    });
    target.tab1TextView = Utils.findRequiredViewAsType(source, R.id.travel_tab1_title, "field 'tab1TextView'", TextView.class);
    target.tab1LineView = Utils.findRequiredView(source, R.id.travel_tab1_line, "field 'tab1LineView'");
    view = Utils.findRequiredView(source, R.id.travel_tab2_layout, "field 'tab2Layout' and method 'onClick'");
    target.tab2Layout = Utils.castView(view, R.id.travel_tab2_layout, "field 'tab2Layout'", LinearLayout.class);
    viewTab2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tab2TextView = Utils.findRequiredViewAsType(source, R.id.travel_tab2_title, "field 'tab2TextView'", TextView.class);
    target.tab2LineView = Utils.findRequiredView(source, R.id.travel_tab2_line, "field 'tab2LineView'");
    view = Utils.findRequiredView(source, R.id.travel_tab3_layout, "field 'tab3Layout' and method 'onClick'");
    target.tab3Layout = Utils.castView(view, R.id.travel_tab3_layout, "field 'tab3Layout'", LinearLayout.class);
    viewTab3Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tab3TextView = Utils.findRequiredViewAsType(source, R.id.travel_tab3_title, "field 'tab3TextView'", TextView.class);
    target.tab3LineView = Utils.findRequiredView(source, R.id.travel_tab3_line, "field 'tab3LineView'");
    view = Utils.findRequiredView(source, R.id.travel_tab4_layout, "field 'tab4Layout' and method 'onClick'");
    target.tab4Layout = Utils.castView(view, R.id.travel_tab4_layout, "field 'tab4Layout'", LinearLayout.class);
    viewTab4Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tab4TextView = Utils.findRequiredViewAsType(source, R.id.travel_tab4_title, "field 'tab4TextView'", TextView.class);
    target.tab4LineView = Utils.findRequiredView(source, R.id.travel_tab4_line, "field 'tab4LineView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.travel_viewpager, "field 'viewPager'", ViewPager.class);
    // The customer-service view only gets a click handler; no activity field stores it.
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onViewClick'");
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListInfoActivity target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above rejects any later call.
    this.target = null;

    target.header_left = null;
    target.contentLayout = null;
    target.tab1Layout = null;
    target.tab1TextView = null;
    target.tab1LineView = null;
    target.tab2Layout = null;
    target.tab2TextView = null;
    target.tab2LineView = null;
    target.tab3Layout = null;
    target.tab3TextView = null;
    target.tab3LineView = null;
    target.tab4Layout = null;
    target.tab4TextView = null;
    target.tab4LineView = null;
    target.viewPager = null;

    // Removing the listeners stops these views from holding closures that reference the activity.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewTab1Layout.setOnClickListener(null);
    viewTab1Layout = null;
    viewTab2Layout.setOnClickListener(null);
    viewTab2Layout = null;
    viewTab3Layout.setOnClickListener(null);
    viewTab3Layout = null;
    viewTab4Layout.setOnClickListener(null);
    viewTab4Layout = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
  }
}
