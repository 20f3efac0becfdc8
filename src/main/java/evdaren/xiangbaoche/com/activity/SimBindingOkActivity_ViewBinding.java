/*
 * Binds SimBindingOkActivity's four text fields and routes clicks from six views: the header back
 * button and both buttons go to onViewClicked, and three web-link views to onViewClickedWeb. The
 * back button and links are click-only and not stored in the activity. unbind clears the fields,
 * detaches all six listeners and can be called only once.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class SimBindingOkActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private SimBindingOkActivity target;

  private View headerLeftBtnView;

  private View buttonTwoView;

  private View buttonTextView;

  private View webviewExplainView;

  private View webviewProblemView;

  private View webviewCityView;

  @UiThread
  public SimBindingOkActivity_ViewBinding(SimBindingOkActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimBindingOkActivity_ViewBinding(final SimBindingOkActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time, naming the field, if the id is missing or the view is not a TextView.
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.bindingText = Utils.findRequiredViewAsType(source, R.id.binding_text, "field 'bindingText'", TextView.class);
    // buttonTwo and buttonText are both stored and clickable, so each is found untyped, cast, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_two, "field 'buttonTwo' and method 'onViewClicked'");
    target.buttonTwo = Utils.castView(view, R.id.button_two, "field 'buttonTwo'", TextView.class);
    buttonTwoView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the main button
    // forwards one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_text, "field 'buttonText' and method 'onViewClicked'");
    target.buttonText = Utils.castView(view, R.id.button_text, "field 'buttonText'", TextView.class);
    buttonTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike SimBindingActivity, the back button has no field here, so only its view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    headerLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_explain, "method 'onViewClickedWeb'");
    webviewExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedWeb(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_problem, "method 'onViewClickedWeb'");
    webviewProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedWeb(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_city, "method 'onViewClickedWeb'");
    webviewCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedWeb(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimBindingOkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only four fields exist to null; the four click-only views have none.
    target.text3 = null;
    target.bindingText = null;
    target.buttonTwo = null;
    target.buttonText = null;

    // Removing each listener drops its reference to the target activity.
    buttonTwoView.setOnClickListener(null);
    buttonTwoView = null;
    buttonTextView.setOnClickListener(null);
    buttonTextView = null;
    headerLeftBtnView.setOnClickListener(null);
    headerLeftBtnView = null;
    webviewExplainView.setOnClickListener(null);
    webviewExplainView = null;
    webviewProblemView.setOnClickListener(null);
    webviewProblemView = null;
    webviewCityView.setOnClickListener(null);
    webviewCityView = null;
  }
}
