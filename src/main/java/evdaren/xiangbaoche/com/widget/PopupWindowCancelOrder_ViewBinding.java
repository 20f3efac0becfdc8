/*
 * Binds PopupWindowCancelOrder's annotated fields to views in its inflated layout, and connects
 * its three buttons to onViewClicked through debounced listeners. The constructor fills in the
 * target's fields. unbind sets them back to null, removes the listeners, and may run only once.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class PopupWindowCancelOrder_ViewBinding implements Unbinder {
  private PopupWindowCancelOrder target;

  private View viewButtonOkBottom;

  private View viewButtonClear;

  private View viewButtonOk;

  @UiThread
  public PopupWindowCancelOrder_ViewBinding(final PopupWindowCancelOrder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. A
    // mismatched layout therefore fails at bind time rather than as a null later on.
    target.personInfoNickText = Utils.findRequiredViewAsType(source, R.id.person_info_nick_text, "field 'personInfoNickText'", TextView.class);
    // A view that is both a field and a click target is looked up once. It is cast for the field,
    // and the same view is kept separately so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.button_clear, "field 'buttonClear' and method 'onViewClicked'");
    target.buttonClear = Utils.castView(view, R.id.button_clear, "field 'buttonClear'", TextView.class);
    viewButtonClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'buttonOk' and method 'onViewClicked'");
    target.buttonOk = Utils.castView(view, R.id.button_ok, "field 'buttonOk'", TextView.class);
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderEndLayout = Utils.findRequiredViewAsType(source, R.id.order_end_layout, "field 'orderEndLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_ok_bottom, "field 'buttonOkBottom' and method 'onViewClicked'");
    target.buttonOkBottom = Utils.castView(view, R.id.button_ok_bottom, "field 'buttonOkBottom'", TextView.class);
    viewButtonOkBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderEndLayout2 = Utils.findRequiredViewAsType(source, R.id.order_end_layout2, "field 'orderEndLayout2'", LinearLayout.class);
    target.textcontent = Utils.findRequiredViewAsType(source, R.id.textcontent, "field 'textcontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowCancelOrder target = this.target;
    // Copying target into a local lets the field be cleared at once, so any repeat call throws,
    // while the fields below can still be reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personInfoNickText = null;
    target.buttonClear = null;
    target.buttonOk = null;
    target.orderEndLayout = null;
    target.buttonOkBottom = null;
    target.orderEndLayout2 = null;
    target.textcontent = null;

    // Only the three click targets have listeners to remove; the other bound fields are just set
    // to null.
    viewButtonClear.setOnClickListener(null);
    viewButtonClear = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
    viewButtonOkBottom.setOnClickListener(null);
    viewButtonOkBottom = null;
  }
}
