/*
 * Binds WeActivity's bottom view and version text view by id from the given root, or the window's
 * decor view by default. unbind clears both fields and drops the target, and throws if called a
 * second time.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class WeActivity_ViewBinding implements Unbinder {
  private WeActivity target;

  @UiThread
  public WeActivity_ViewBinding(WeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeActivity_ViewBinding(WeActivity target, View source) {
    this.target = target;

    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.textView = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.textView = null;
  }
}
