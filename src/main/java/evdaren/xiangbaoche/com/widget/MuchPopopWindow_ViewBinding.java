/*
 * ButterKnife binding for MuchPopopWindow. The constructor looks up each required view in the
 * inflated source and assigns the four TextView fields. It also attaches debounced click listeners
 * that route the clear, ok and bottom-button clicks to target.onViewClicked. unbind reverses this:
 * it nulls the target's fields, removes the listeners and drops its own references, and a second
 * call throws IllegalStateException.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class MuchPopopWindow_ViewBinding implements Unbinder {
  private MuchPopopWindow target;

  /**
   * Kept so that unbind can detach the listeners installed here.
   */
  private View buttonClearView;
  private View buttonOkView;
  private View buttonOkBottomView;

  @UiThread
  public MuchPopopWindow_ViewBinding(final MuchPopopWindow target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw if the id is missing from source; the string names the field or
    // method in that error.
    target.personInfoNickText = Utils.findRequiredViewAsType(source, R.id.person_info_nick_title, "field 'personInfoNickText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_clear, "field 'buttonClear' and method 'onViewClicked'");
    target.buttonClear = Utils.castView(view, R.id.button_clear, "field 'buttonClear'", TextView.class);
    buttonClearView = view;
    // Debouncing ignores further clicks until the current one's re-enable has run on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", TextView.class);
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textcontent = Utils.findRequiredViewAsType(source, R.id.person_info_nick_text, "field 'textcontent'", TextView.class);
    // button_ok_bottom has a click method but no field, so only this class holds a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.button_ok_bottom, "method 'onViewClicked'");
    buttonOkBottomView = view;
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
    MuchPopopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.personInfoNickText = null;
    target.buttonClear = null;
    target.buttonOk = null;
    target.textcontent = null;

    buttonClearView.setOnClickListener(null);
    buttonClearView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
    buttonOkBottomView.setOnClickListener(null);
    buttonOkBottomView = null;
  }
}
