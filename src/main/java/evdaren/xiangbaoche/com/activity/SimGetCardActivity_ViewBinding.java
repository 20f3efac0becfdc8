/*
 * Connects SimGetCardActivity's layout to its fields and sends clicks back to it, then undoes that
 * on request. The constructor resolves each id against the source view, casts the view to the
 * field's type and assigns it to the activity. Clickable views get a DebouncingOnClickListener
 * that calls onViewClicked or onViewClickedWeb, and the views are also remembered here. unbind,
 * which may run only once, nulls the activity's fields, then detaches and forgets every listener.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class SimGetCardActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, and that null is what marks the bindings as cleared.
   */
  private SimGetCardActivity target;

  /**
   * Each clickable view is held here so unbind can detach its listener; header_left_btn and the
   * three web views exist only here, with no activity field.
   */
  private View viewImage;

  private View viewImage2;

  private View viewFillInfoLayout;

  private View viewHeaderLeftBtn;

  private View viewOkbutton;

  private View viewInfoLayout;

  private View viewWebviewExplain;

  private View viewWebviewProblem;

  private View viewWebviewCity;

  @UiThread
  public SimGetCardActivity_ViewBinding(SimGetCardActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimGetCardActivity_ViewBinding(final SimGetCardActivity target, View source) {
    this.target = target;

    View view;
    // image gets its listener here; SimGetCardActivity.onCreate calls performClick on it, which
    // reaches onViewClicked only because this listener is already attached.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image2, "field 'image2'", ImageView.class);
    viewImage2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups that fail, by a missing id or a wrong widget type, throw with the quoted field name
    // in the message.
    target.headSearch = Utils.findRequiredViewAsType(source, R.id.head_search, "field 'headSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fill_info_layout, "field 'fillInfoLayout' and method 'onViewClicked'");
    target.fillInfoLayout = Utils.castView(view, R.id.fill_info_layout, "field 'fillInfoLayout'", LinearLayout.class);
    viewFillInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.fill_info_text, "field 'textView'", TextView.class);
    // okbutton is wired unconditionally; whether a tap sends anything is decided inside
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.okbutton, "field 'okbutton' and method 'onViewClicked'");
    target.okbutton = Utils.castView(view, R.id.okbutton, "field 'okbutton'", Button.class);
    viewOkbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    target.textInfoName = Utils.findRequiredViewAsType(source, R.id.text_info_name, "field 'textInfoName'", TextView.class);
    // fill_info_layout and info_layout both route to onViewClicked, where they take the same
    // branch.
    view = Utils.findRequiredView(source, R.id.info_layout, "field 'infoLayout' and method 'onViewClicked'");
    target.infoLayout = Utils.castView(view, R.id.info_layout, "field 'infoLayout'", LinearLayout.class);
    viewInfoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field on the activity; its click is its only binding.
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    viewHeaderLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three web-link views all route to onViewClickedWeb, which picks the page by view id.
    view = Utils.findRequiredView(source, R.id.webview_explain, "method 'onViewClickedWeb'");
    viewWebviewExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedWeb(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_problem, "method 'onViewClickedWeb'");
    viewWebviewProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedWeb(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_city, "method 'onViewClickedWeb'");
    viewWebviewCity = view;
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
    SimGetCardActivity target = this.target;
    // Calling unbind twice throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field assigned in the constructor; the activity's code sees null in these
    // fields from here on.
    target.image = null;
    target.image2 = null;
    target.headSearch = null;
    target.fillInfoLayout = null;
    target.textView = null;
    target.okbutton = null;
    target.textInfo = null;
    target.textInfoName = null;
    target.infoLayout = null;

    // Listeners reference the activity through target, so each is detached and the view dropped to
    // release that chain.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewImage2.setOnClickListener(null);
    viewImage2 = null;
    viewFillInfoLayout.setOnClickListener(null);
    viewFillInfoLayout = null;
    viewOkbutton.setOnClickListener(null);
    viewOkbutton = null;
    viewInfoLayout.setOnClickListener(null);
    viewInfoLayout = null;
    viewHeaderLeftBtn.setOnClickListener(null);
    viewHeaderLeftBtn = null;
    viewWebviewExplain.setOnClickListener(null);
    viewWebviewExplain = null;
    viewWebviewProblem.setOnClickListener(null);
    viewWebviewProblem = null;
    viewWebviewCity.setOnClickListener(null);
    viewWebviewCity = null;
  }
}
