/*
 * Connects BankCardInlandAddActivity's annotated fields and its submit handler to views in the
 * activity's layout. The constructor looks up each view by id, assigns it to the activity and sets
 * a debouncing click listener on the submit button that forwards to onViewClicked. unbind reverses
 * this and may be called only once.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class BankCardInlandAddActivity_ViewBinding implements Unbinder {
  private BankCardInlandAddActivity target;

  private View okbuttonView;

  @UiThread
  public BankCardInlandAddActivity_ViewBinding(BankCardInlandAddActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardInlandAddActivity_ViewBinding(final BankCardInlandAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so a
    // renamed view fails at bind time rather than later.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.textIdentityCard = Utils.findRequiredViewAsType(source, R.id.text_identity_card, "field 'textIdentityCard'", TextView.class);
    target.editIdentityCardNeme = Utils.findRequiredViewAsType(source, R.id.edit_identity_card_neme, "field 'editIdentityCardNeme'", EditText.class);
    target.editIdentityCardPhone = Utils.findRequiredViewAsType(source, R.id.edit_identity_card_phone, "field 'editIdentityCardPhone'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okbutton, "field 'buttonOne' and method 'onViewClicked'");
    target.buttonOne = Utils.castView(view, R.id.okbutton, "field 'buttonOne'", Button.class);
    okbuttonView = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled on the
    // main thread, so a double tap cannot send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardInlandAddActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.textIdentityCard = null;
    target.editIdentityCardNeme = null;
    target.editIdentityCardPhone = null;
    target.editPhone = null;
    target.buttonOne = null;

    // Removing the listener drops its reference to the activity.
    okbuttonView.setOnClickListener(null);
    okbuttonView = null;
  }
}
