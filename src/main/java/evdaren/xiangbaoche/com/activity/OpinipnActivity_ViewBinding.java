/*
 * Binds OpinipnActivity's bottom view, edit field and submit button by id, and routes debounced
 * clicks on the button to onViewClicked. unbind may run once: it nulls the fields, detaches the
 * button's listener and throws on a second call.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class OpinipnActivity_ViewBinding implements Unbinder {
  private OpinipnActivity target;

  private View viewLoginSubmit;

  @UiThread
  public OpinipnActivity_ViewBinding(OpinipnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinipnActivity_ViewBinding(final OpinipnActivity target, View source) {
    this.target = target;

    View view;
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // The same view serves as both a field and a click source, so it is looked up once, cast to
    // Button, and kept in viewLoginSubmit for unbind.
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'loginSubmit' and method 'onViewClicked'");
    target.loginSubmit = Utils.castView(view, R.id.login_submit, "field 'loginSubmit'", Button.class);
    viewLoginSubmit = view;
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
    OpinipnActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.edit = null;
    target.loginSubmit = null;

    // Removes the listener that captures the activity before dropping the reference.
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
  }
}
