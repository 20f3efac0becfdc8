/*
 * Connects ProtectOKActivity to its layout through Butter Knife. The constructor finds the bottom
 * view and stores it on the activity. It also finds three buttons and sends clicks on each to the
 * activity's onViewClicked, through debouncing listeners. unbind reverses all of this once, and a
 * second call throws.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class ProtectOKActivity_ViewBinding implements Unbinder {
  private ProtectOKActivity target;

  private View viewButtonOne;

  private View viewButtonTwo;

  private View viewHeaderLeftBtn;

  @UiThread
  public ProtectOKActivity_ViewBinding(ProtectOKActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtectOKActivity_ViewBinding(final ProtectOKActivity target, View source) {
    this.target = target;

    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    View view;
    view = Utils.findRequiredView(source, R.id.button_one, "method 'onViewClicked'");
    viewButtonOne = view;
    // Keeps the view in a field only so unbind can detach the listener later, since the activity
    // has no field for these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_two, "method 'onViewClicked'");
    viewButtonTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    viewHeaderLeftBtn = view;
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
    ProtectOKActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;

    // Detaching the listeners stops the views from holding a reference back to the activity
    // through the anonymous classes.
    viewButtonOne.setOnClickListener(null);
    viewButtonOne = null;
    viewButtonTwo.setOnClickListener(null);
    viewButtonTwo = null;
    viewHeaderLeftBtn.setOnClickListener(null);
    viewHeaderLeftBtn = null;
  }
}
