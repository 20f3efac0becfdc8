/*
 * Binds FgNimChat's five views from the inflated layout and routes login_submit clicks to
 * onViewClicked. unbind nulls those fields, detaches the click listener, and may run only once.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import evdaren.xiangbaoche.com.R;

public class FgNimChat_ViewBinding implements Unbinder {
  private FgNimChat target;

  private View viewLoginSubmit;

  @UiThread
  public FgNimChat_ViewBinding(FgNimChat target, View source) {
    this.target = target;

    View view;
    target.texthread = Utils.findRequiredViewAsType(source, R.id.texthread, "field 'texthread'", TextView.class);
    target.travelRecyclerview = Utils.findRequiredViewAsType(source, R.id.travel_recyclerview, "field 'travelRecyclerview'", XRecyclerView.class);
    // login_submit is both a field and a click target, so it is looked up once and then cast to
    // Button.
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'loginSubmit' and method 'onViewClicked'");
    target.loginSubmit = Utils.castView(view, R.id.login_submit, "field 'loginSubmit'", Button.class);
    // The button is kept so unbind can remove its click listener.
    viewLoginSubmit = view;
    // The debouncing listener ignores repeat taps until the pending click has been handled, so one
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.alarmLayout = Utils.findRequiredViewAsType(source, R.id.alarmLayout, "field 'alarmLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FgNimChat target = this.target;
    // A second unbind call throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.texthread = null;
    target.travelRecyclerview = null;
    target.loginSubmit = null;
    target.relativeLayout = null;
    target.alarmLayout = null;

    // Detaching the listener stops the button from calling back into the unbound fragment.
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
  }
}
