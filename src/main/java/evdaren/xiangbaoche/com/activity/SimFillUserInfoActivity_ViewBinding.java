/*
 * Binds SimFillUserInfoActivity's views for ButterKnife: the three edit fields and the OK button
 * are stored in the activity's fields, and the OK button and the header back button get debouncing
 * listeners that both forward to onViewClicked, which switches on the view id. unbind clears the
 * fields and detaches both listeners, and can run only once.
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

public class SimFillUserInfoActivity_ViewBinding implements Unbinder {
  private SimFillUserInfoActivity target;

  private View okButtonView;

  private View headerLeftView;

  @UiThread
  public SimFillUserInfoActivity_ViewBinding(SimFillUserInfoActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimFillUserInfoActivity_ViewBinding(final SimFillUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.editCardName = Utils.findRequiredViewAsType(source, R.id.edit_card_name, "field 'editCardName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", EditText.class);
    // okbutton is both a field and a click target, so it is found once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.okbutton, "field 'okbutton' and method 'onViewClicked'");
    target.okbutton = Utils.castView(view, R.id.okbutton, "field 'okbutton'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field; it is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimFillUserInfoActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCardName = null;
    target.editPhone = null;
    target.editInfo = null;
    target.okbutton = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
