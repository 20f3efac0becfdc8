/*
 * Connects CharteredBusNextActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and sends clicks on the top, next and map-click views to
 * the matching onViewClicked overload. unbind undoes this by nulling the fields and clearing the
 * listeners, and it can succeed only once.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import evdaren.xiangbaoche.com.R;

public class CharteredBusNextActivity_ViewBinding implements Unbinder {
  private CharteredBusNextActivity target;

  private View viewTopButton;

  private View viewNextButton;

  private View viewMapClick;

  @UiThread
  public CharteredBusNextActivity_ViewBinding(CharteredBusNextActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredBusNextActivity_ViewBinding(final CharteredBusNextActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field in its message.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.top_button, "field 'topButton' and method 'onViewClicked'");
    target.topButton = Utils.castView(view, R.id.top_button, "field 'topButton'", TextView.class);
    viewTopButton = view;
    // Top and next share one handler, which tells them apart by view id; the debouncing listener
    // drops repeated quick clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", TextView.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_View, "field 'bottomView'", RelativeLayout.class);
    // map_click has no field. Only its view is kept, so unbind can detach the listener, and its
    // clicks go to the no-argument overload.
    view = Utils.findRequiredView(source, R.id.map_click, "method 'onViewClicked'");
    viewMapClick = view;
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
    CharteredBusNextActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.time = null;
    target.mapView = null;
    target.fragment = null;
    target.topButton = null;
    target.nextButton = null;
    target.bottomView = null;

    // Clearing the listeners stops the views from holding a reference to the activity.
    viewTopButton.setOnClickListener(null);
    viewTopButton = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    viewMapClick.setOnClickListener(null);
    viewMapClick = null;
  }
}
