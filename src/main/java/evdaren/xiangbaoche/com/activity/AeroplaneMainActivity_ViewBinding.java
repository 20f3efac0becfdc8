/*
 * Binds the activity's three view fields from its layout and clears them again on unbind. The
 * one-argument constructor looks the views up in the window's decor view. Each lookup is required,
 * so a missing id or a view of the wrong type fails at bind time. Unbind nulls its target, so a
 * second call throws instead of clearing again.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.ActionBarView;

public class AeroplaneMainActivity_ViewBinding implements Unbinder {
  private AeroplaneMainActivity target;

  @UiThread
  public AeroplaneMainActivity_ViewBinding(AeroplaneMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AeroplaneMainActivity_ViewBinding(AeroplaneMainActivity target, View source) {
    this.target = target;

    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", ActionBarView.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AeroplaneMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.fragment = null;
    target.viewBottom = null;
  }
}
