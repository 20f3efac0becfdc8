/*
 * Binds MapMaxActivity's MapView field and routes clicks on the clear view to onViewClicked
 * through a debouncing listener. unbind may run once: it clears the field, detaches the listener
 * and throws if called again.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import evdaren.xiangbaoche.com.R;

public class MapMaxActivity_ViewBinding implements Unbinder {
  private MapMaxActivity target;

  private View viewClear;

  @UiThread
  public MapMaxActivity_ViewBinding(MapMaxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapMaxActivity_ViewBinding(final MapMaxActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.clear, "method 'onViewClicked'");
    // Kept only so unbind can remove the click listener, since the activity has no field for this
    // view.
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapMaxActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;

    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
