/*
 * Wires ChangePhoneActivity's views to its fields and its click handling, and undoes that wiring
 * on unbind. The constructor looks up each id under the source view and stores the view in the
 * activity. For the area-code label, the get-code button, the submit button and the icon, it
 * attaches a debouncing listener that forwards to the one target.onClick(v), so the activity tells
 * them apart by view id. Each clickable view is also kept in a private field so unbind can detach
 * its listener.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View viewIcon;

  private View viewChangeMobileAreacode;

  private View viewChangeMobileGetcode;

  private View viewChangeMobileSubmit;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // With the window's decor view as the source, every id is searched in the activity's whole
    // view hierarchy, so this constructor only works after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field when the id is absent, so a
    // layout missing any of these ids fails during binding instead of with a later
    // NullPointerException.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.currentPhoneText = Utils.findRequiredViewAsType(source, R.id.change_mobile_current, "field 'currentPhoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_mobile_areacode, "field 'areaCodeTextView' and method 'onClick'");
    target.areaCodeTextView = Utils.castView(view, R.id.change_mobile_areacode, "field 'areaCodeTextView'", TextView.class);
    viewChangeMobileAreacode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.change_mobile_mobile, "field 'mobileEditText'", EditText.class);
    target.verityEditText = Utils.findRequiredViewAsType(source, R.id.change_mobile_verity, "field 'verityEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_mobile_getcode, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.change_mobile_getcode, "field 'getCodeBtn'", TextView.class);
    viewChangeMobileGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_mobile_submit, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.change_mobile_submit, "field 'submitButton'", Button.class);
    viewChangeMobileSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icon has no field in the activity and is bound only for its click, so viewIcon is the
    // only reference unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.icon, "method 'onClick'");
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.currentPhoneText = null;
    target.areaCodeTextView = null;
    target.mobileEditText = null;
    target.verityEditText = null;
    target.getCodeBtn = null;
    target.submitButton = null;

    // The anonymous listeners capture the activity as target, so detaching them removes the views'
    // references to it as well as the field references cleared above.
    viewChangeMobileAreacode.setOnClickListener(null);
    viewChangeMobileAreacode = null;
    viewChangeMobileGetcode.setOnClickListener(null);
    viewChangeMobileGetcode = null;
    viewChangeMobileSubmit.setOnClickListener(null);
    viewChangeMobileSubmit = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
  }
}
