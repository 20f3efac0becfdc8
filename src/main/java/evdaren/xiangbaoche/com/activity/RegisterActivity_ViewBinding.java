/*
 * Connects RegisterActivity to its layout through Butter Knife. The constructor looks up each view
 * by id from a root view. It casts and stores the views that RegisterActivity declares as fields.
 * Every clickable view, whether or not it has a field, gets a debouncing listener that calls the
 * activity's single OnClick method, which branches on the view id. The listener views are kept
 * here so unbind can clear the fields and detach every listener exactly once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewVerify;

  private View viewBack;

  private View viewLoginSubmit;

  private View viewAreaCode;

  private View viewMiaoshu2;

  private View viewWxLayout;

  private View viewShoujiLayout;

  private View viewIcon;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. castView then checks that the found view has
    // the declared type before it is stored on the activity.
    view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'OnClick'");
    target.verify = Utils.castView(view, R.id.verify, "field 'verify'", TextView.class);
    viewVerify = view;
    // Every listener calls the same OnClick, so adding a case there is enough when one of these
    // ids needs new behaviour.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These two boxes only get fields, with no click listener. RegisterActivity itself adds text
    // watchers to them.
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'loginPassword'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phoneEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'headerLeftBtn' and method 'OnClick'");
    target.headerLeftBtn = Utils.castView(view, R.id.back, "field 'headerLeftBtn'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'login_submit' and method 'OnClick'");
    target.login_submit = Utils.castView(view, R.id.login_submit, "field 'login_submit'", Button.class);
    viewLoginSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_mobile_areacode, "field 'textView' and method 'OnClick'");
    target.textView = Utils.castView(view, R.id.change_mobile_areacode, "field 'textView'", TextView.class);
    viewAreaCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miaoshu2, "field 'miaoshu2' and method 'OnClick'");
    target.miaoshu2 = Utils.castView(view, R.id.miaoshu2, "field 'miaoshu2'", TextView.class);
    viewMiaoshu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The WeChat row, the phone row and the icon have no field on the activity. They are found
    // only so their clicks reach OnClick, and they are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.wx_layout, "method 'OnClick'");
    viewWxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouji_layout, "method 'OnClick'");
    viewShoujiLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon, "method 'OnClick'");
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity so it does not keep views after it is unbound.
    target.verify = null;
    target.loginPassword = null;
    target.phoneEditText = null;
    target.headerLeftBtn = null;
    target.login_submit = null;
    target.textView = null;
    target.miaoshu2 = null;

    // Detaches each listener, since every anonymous listener holds a reference back to the
    // activity.
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
    viewAreaCode.setOnClickListener(null);
    viewAreaCode = null;
    viewMiaoshu2.setOnClickListener(null);
    viewMiaoshu2 = null;
    viewWxLayout.setOnClickListener(null);
    viewWxLayout = null;
    viewShoujiLayout.setOnClickListener(null);
    viewShoujiLayout = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
  }
}
