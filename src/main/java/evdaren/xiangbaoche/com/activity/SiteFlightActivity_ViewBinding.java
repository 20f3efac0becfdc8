/*
 * Fills SiteFlightActivity's bound fields from the given root view and attaches a debouncing click
 * listener to the search clear button that calls onViewClicked. Each lookup is required, so a
 * layout lacking any of these ids fails in this constructor rather than later with a null field.
 * unbind clears the fields, removes the listener and drops the target.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.ActionBarView;
import evdaren.xiangbaoche.com.widget.SideBar;

public class SiteFlightActivity_ViewBinding implements Unbinder {
  private SiteFlightActivity target;

  private View headSearchCleanView;

  @UiThread
  public SiteFlightActivity_ViewBinding(SiteFlightActivity target) {
    // Defaults to the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteFlightActivity_ViewBinding(final SiteFlightActivity target, View source) {
    this.target = target;

    View view;
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", ActionBarView.class);
    target.headSearch = Utils.findRequiredViewAsType(source, R.id.head_search, "field 'headSearch'", EditText.class);
    target.emptyLayoutText = Utils.findRequiredViewAsType(source, R.id.empty_layout_text, "field 'emptyLayoutText'", TextView.class);
    target.arrivalEmptyLayout = Utils.findRequiredViewAsType(source, R.id.arrival_empty_layout, "field 'arrivalEmptyLayout'", LinearLayout.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    // The clear button is not stored on the activity; only its listener matters, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.head_search_clean, "method 'onViewClicked'");
    headSearchCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteFlightActivity target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.actionbar = null;
    target.headSearch = null;
    target.emptyLayoutText = null;
    target.arrivalEmptyLayout = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;

    // Removing the listener stops the button from reaching the activity through the captured
    // target.
    headSearchCleanView.setOnClickListener(null);
    headSearchCleanView = null;
  }
}
