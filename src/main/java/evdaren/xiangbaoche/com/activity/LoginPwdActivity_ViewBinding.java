/*
 * Connects a LoginPwdActivity to its layout by looking up each view by id, storing the ones the
 * activity keeps as fields, and routing clicks from six views to the activity's single
 * onClick(View). That method receives the clicked view, so it can tell the six sources apart by
 * id. The View fields hold the clickable views so unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run once; a second call throws.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private LoginPwdActivity target;

  private View viewChangeMobileAreacode;

  private View viewIcon;

  private View viewEyeimage;

  private View viewLoginSubmit;

  private View viewBack;

  private View viewVerify;

  @UiThread
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    // Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // names the field and method in that message. castView then checks that the found view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.change_mobile_areacode, "field 'changeMobileAreacode' and method 'onClick'");
    target.changeMobileAreacode = Utils.castView(view, R.id.change_mobile_areacode, "field 'changeMobileAreacode'", TextView.class);
    viewChangeMobileAreacode = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has finished. doClick forwards the clicked view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", ImageView.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // view, loginPhone and loginPassword are stored without listeners, so unbind only nulls them
    // and keeps no View field for them.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eyeimage, "field 'eyeimage' and method 'onClick'");
    target.eyeimage = Utils.castView(view, R.id.eyeimage, "field 'eyeimage'", ImageView.class);
    viewEyeimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'loginSubmit' and method 'onClick'");
    target.loginSubmit = Utils.castView(view, R.id.login_submit, "field 'loginSubmit'", Button.class);
    viewLoginSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // back and verify are bound for clicks only, and the activity has no field for them. viewBack
    // and viewVerify are therefore the only references unbind can use to remove their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify, "method 'onClick'");
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdActivity target = this.target;
    // The check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the state reads as cleared from here on.
    this.target = null;

    target.changeMobileAreacode = null;
    target.icon = null;
    target.view = null;
    target.loginPhone = null;
    target.eyeimage = null;
    target.loginPassword = null;
    target.loginSubmit = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewChangeMobileAreacode.setOnClickListener(null);
    viewChangeMobileAreacode = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewEyeimage.setOnClickListener(null);
    viewEyeimage = null;
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVerify.setOnClickListener(null);
    viewVerify = null;
  }
}
