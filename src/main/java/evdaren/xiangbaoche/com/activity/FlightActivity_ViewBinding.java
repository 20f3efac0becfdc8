/*
 * Binds FlightActivity's eleven view fields and its two click handlers to views in the activity's
 * layout. The constructor finds each view by id, failing on a missing or wrongly typed required
 * view. The overlay background (R.id.view) calls onViewClicked, and the empty-state text calls
 * onViewClick, each through a DebouncingOnClickListener. Both clickable views are kept so unbind
 * can remove their listeners after nulling every field. unbind works once only.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.ActionBarView;

public class FlightActivity_ViewBinding implements Unbinder {
  private FlightActivity target;

  private View viewView;

  private View emptyLayoutTextView;

  @UiThread
  public FlightActivity_ViewBinding(FlightActivity target) {
    // With only the activity given, lookups start at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightActivity_ViewBinding(final FlightActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", ActionBarView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.flight_info_list = Utils.findRequiredViewAsType(source, R.id.flight_info_list, "field 'flight_info_list'", LinearLayout.class);
    target.flightInfo = Utils.findRequiredViewAsType(source, R.id.flight_info, "field 'flightInfo'", TextView.class);
    target.fromto = Utils.findRequiredViewAsType(source, R.id.fromto, "field 'fromto'", TextView.class);
    target.numberflite = Utils.findRequiredViewAsType(source, R.id.number_flite, "field 'numberflite'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.arrival_empty_layout, "field 'emptyView'", LinearLayout.class);
    // R.id.view is both a field and a click source. It is stored in target.view and also kept as
    // viewView, so unbind can still detach it after clearing the field.
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
    target.view = view;
    viewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap on the overlay background hides the flight result overlay.
        target.onViewClicked();
      }
    });
    target.flightList = Utils.findRequiredViewAsType(source, R.id.flight_list, "field 'flightList'", ListView.class);
    // The empty-state text has no field, so only the binding holds its view.
    view = Utils.findRequiredView(source, R.id.empty_layout_text, "method 'onViewClick'");
    emptyLayoutTextView = view;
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
    FlightActivity target = this.target;
    // Setting target to null on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.fragment = null;
    target.viewBottom = null;
    target.flight_info_list = null;
    target.flightInfo = null;
    target.fromto = null;
    target.numberflite = null;
    target.loading = null;
    target.emptyView = null;
    target.view = null;
    target.flightList = null;

    // The listeners are cleared after the fields, using the view references the binding kept for
    // itself.
    viewView.setOnClickListener(null);
    viewView = null;
    emptyLayoutTextView.setOnClickListener(null);
    emptyLayoutTextView = null;
  }
}
