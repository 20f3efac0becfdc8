/*
 * Binds the views of BindPhoneActivity by resource ID. Seven views are stored in the activity's
 * fields. Clicks on five views (area code, get-code, submit, header close and icon) are sent to
 * target.onClick through debouncing listeners. Those five views are also kept here so that unbind
 * can detach their listeners and clear every reference once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and the null is how a repeated unbind is detected.
   */
  private BindPhoneActivity target;

  /**
   * These five View fields exist only so unbind can remove their click listeners.
   */
  private View areaCodeView;

  private View getCodeView;

  private View submitView;

  private View headerCloseView;

  private View iconView;

  /**
   * Uses the window's decor view as the root, so every ID must be present in the activity's
   * inflated layout.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.headtext, "field 'headView'", TextView.class);
    target.headImagehead = Utils.findRequiredViewAsType(source, R.id.imagehead, "field 'headImagehead'", ImageView.class);
    // findRequiredView throws when the ID is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.change_mobile_areacode, "field 'areaCodeTextView' and method 'onClick'");
    target.areaCodeTextView = Utils.castView(view, R.id.change_mobile_areacode, "field 'areaCodeTextView'", TextView.class);
    areaCodeView = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onClick only once.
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
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_mobile_submit, "field 'changMobileSubnit' and method 'onClick'");
    target.changMobileSubnit = Utils.castView(view, R.id.change_mobile_submit, "field 'changMobileSubnit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Header close and icon bind a handler but no field. All five listeners share target.onClick,
    // which therefore has to branch on the view ID.
    view = Utils.findRequiredView(source, R.id.header_close, "method 'onClick'");
    headerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon, "method 'onClick'");
    iconView = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.headImagehead = null;
    target.areaCodeTextView = null;
    target.mobileEditText = null;
    target.verityEditText = null;
    target.getCodeBtn = null;
    target.changMobileSubnit = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target.
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    headerCloseView.setOnClickListener(null);
    headerCloseView = null;
    iconView.setOnClickListener(null);
    iconView = null;
  }
}
