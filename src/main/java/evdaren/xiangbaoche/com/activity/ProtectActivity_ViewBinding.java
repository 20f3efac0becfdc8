/*
 * Connects ProtectActivity's six view fields to the views in its layout and routes clicks on the
 * document type, birthday and submit views to onViewClicked; unbind undoes all of it. Each lookup
 * is required, so between binding and unbind every one of those fields is non-null.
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

public class ProtectActivity_ViewBinding implements Unbinder {
  private ProtectActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewProtectCertifyType;

  private View viewProtectBirthday;

  private View viewProtectSubmit;

  @UiThread
  public ProtectActivity_ViewBinding(ProtectActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtectActivity_ViewBinding(final ProtectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, and names
    // the field in its message, so a layout change shows up when the page opens rather than as a
    // later null.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.protect_name, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.protect_certify_type, "field 'certifyTypeText' and method 'onViewClicked'");
    target.certifyTypeText = Utils.castView(view, R.id.protect_certify_type, "field 'certifyTypeText'", TextView.class);
    viewProtectCertifyType = view;
    // The debouncing listener ignores further clicks until the main thread runs a callback posted
    // by the first one, which filters out near-simultaneous repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.certifyNumberEdit = Utils.findRequiredViewAsType(source, R.id.protect_certify_number, "field 'certifyNumberEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.protect_birthday, "field 'birthdayText' and method 'onViewClicked'");
    target.birthdayText = Utils.castView(view, R.id.protect_birthday, "field 'birthdayText'", TextView.class);
    viewProtectBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.protect_submit, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.protect_submit, "field 'submitButton'", Button.class);
    viewProtectSubmit = view;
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
    ProtectActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.nameEdit = null;
    target.certifyTypeText = null;
    target.certifyNumberEdit = null;
    target.birthdayText = null;
    target.submitButton = null;

    // Removing the listeners drops their captured references to the activity, so the views no
    // longer keep it alive.
    viewProtectCertifyType.setOnClickListener(null);
    viewProtectCertifyType = null;
    viewProtectBirthday.setOnClickListener(null);
    viewProtectBirthday = null;
    viewProtectSubmit.setOnClickListener(null);
    viewProtectSubmit = null;
  }
}
