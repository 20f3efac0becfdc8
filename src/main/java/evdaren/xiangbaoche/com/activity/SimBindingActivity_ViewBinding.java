/*
 * Binds a SimBindingActivity's six view fields and attaches click listeners to seven views: four
 * forward to onViewClicked and three to onViewClickedWeb. Views used only for clicks, such as the
 * scan and web-link views, are looked up without being stored in the activity. Each listener keeps
 * a reference to the target, so unbind detaches all seven before dropping its view references, and
 * it can run once.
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

public class SimBindingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a second call sees null and throws.
   */
  private SimBindingActivity target;

  /**
   * These views are kept only for unbind, so it can remove the listeners set here.
   */
  private View headerLeftBtnView;

  private View verifyView;

  private View okbuttonView;

  private View saoyisaoView;

  private View webviewProblemView;

  private View webviewExplainView;

  private View webviewCityView;

  @UiThread
  public SimBindingActivity_ViewBinding(SimBindingActivity target) {
    // Looks ids up from the decor view, so they may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimBindingActivity_ViewBinding(final SimBindingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the id, so a missing view fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.header_left_btn, "field 'headerLeftBtn' and method 'onViewClicked'");
    target.headerLeftBtn = Utils.castView(view, R.id.header_left_btn, "field 'headerLeftBtn'", ImageView.class);
    headerLeftBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap forwards one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editCardPhone = Utils.findRequiredViewAsType(source, R.id.edit_card_phone, "field 'editCardPhone'", EditText.class);
    target.editCardData = Utils.findRequiredViewAsType(source, R.id.edit_card_data, "field 'editCardData'", EditText.class);
    // editVerifyText is bound to the head_search id, so the layout must keep that id on the code
    // input.
    target.editVerifyText = Utils.findRequiredViewAsType(source, R.id.head_search, "field 'editVerifyText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'onViewClicked'");
    target.verify = Utils.castView(view, R.id.verify, "field 'verify'", TextView.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.okbutton, "field 'okbutton' and method 'onViewClicked'");
    target.okbutton = Utils.castView(view, R.id.okbutton, "field 'okbutton'", Button.class);
    okbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scan button has no field in the activity, only a click route, so its description names
    // the method alone.
    view = Utils.findRequiredView(source, R.id.saoyisao, "method 'onViewClicked'");
    saoyisaoView = view;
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
    SimBindingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields are nulled; the click-only views have no activity field to clear.
    target.headerLeftBtn = null;
    target.editCardPhone = null;
    target.editCardData = null;
    target.editVerifyText = null;
    target.verify = null;
    target.okbutton = null;

    // Removing each listener drops its reference to the target before the stored view is released.
    headerLeftBtnView.setOnClickListener(null);
    headerLeftBtnView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
    okbuttonView.setOnClickListener(null);
    okbuttonView = null;
    saoyisaoView.setOnClickListener(null);
    saoyisaoView = null;
    webviewExplainView.setOnClickListener(null);
    webviewExplainView = null;
    webviewProblemView.setOnClickListener(null);
    webviewProblemView = null;
    webviewCityView.setOnClickListener(null);
    webviewCityView = null;
  }
}
