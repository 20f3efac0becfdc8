/*
 * Connects PopopWindowBankPay's annotated fields and click handlers to views in its inflated
 * layout, and undoes that in unbind. The constructor fills smstext, actZhifubaoIPLayout, runstate
 * and button, and gives runstate, button and full debounced click listeners that call the target's
 * handlers. The three view fields keep those views so unbind can detach their listeners.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class PopopWindowBankPay_ViewBinding implements Unbinder {
  private PopopWindowBankPay target;

  private View view2131362431;

  private View view2131362123;

  private View view2131361890;

  @UiThread
  public PopopWindowBankPay_ViewBinding(final PopopWindowBankPay target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.smstext = Utils.findRequiredViewAsType(source, R.id.smstext, "field 'smstext'", TextView.class);
    target.actZhifubaoIPLayout = Utils.findRequiredViewAsType(source, R.id.act_zhifubao_IPLayout, "field 'actZhifubaoIPLayout'", ItemPasswordLayout.class);
    view = Utils.findRequiredView(source, R.id.runstate, "field 'runstate' and method 'onViewClicked'");
    target.runstate = Utils.castView(view, R.id.runstate, "field 'runstate'", TextView.class);
    view2131362431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131361890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // full has no field; its listener calls the View handler first and then the no-argument one.
    view = Utils.findRequiredView(source, R.id.full, "method 'onViewClicked' and method 'onViewClicked'");
    view2131362123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopopWindowBankPay target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smstext = null;
    target.actZhifubaoIPLayout = null;
    target.runstate = null;
    target.button = null;

    // Detaching the listeners stops clicks from reaching a target whose fields are now null.
    view2131362431.setOnClickListener(null);
    view2131362431 = null;
    view2131361890.setOnClickListener(null);
    view2131361890 = null;
    view2131362123.setOnClickListener(null);
    view2131362123 = null;
  }
}
