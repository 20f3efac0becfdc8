/*
 * Binds SimCardMianActivity's views for ButterKnife: the constructor looks up each required view,
 * stores the text view, the overlay layout and the RecyclerView in the activity's fields, and
 * gives the clickable views debouncing listeners that forward to the activity's onViewClicked,
 * onViewClick and onViewClickedWeb. Every clickable view is also kept here so that unbind can
 * detach its listener later. unbind can run only once.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class SimCardMianActivity_ViewBinding implements Unbinder {
  private SimCardMianActivity target;

  private View showGetLayout2View;

  private View headerLeftView;

  private View headerTitleView;

  private View okBottomView;

  private View webviewExplainView;

  private View webviewProblemView;

  private View webviewCityView;

  @UiThread
  public SimCardMianActivity_ViewBinding(SimCardMianActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimCardMianActivity_ViewBinding(final SimCardMianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.textView = Utils.findRequiredViewAsType(source, R.id.show_layout_text, "field 'textView'", TextView.class);
    // show_get_layout2 is both a field and a click target, so it is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.show_get_layout2, "field 'showGetLayout2' and method 'onViewClicked'");
    target.showGetLayout2 = Utils.castView(view, R.id.show_get_layout2, "field 'showGetLayout2'", RelativeLayout.class);
    showGetLayout2View = view;
    // DebouncingOnClickListener ignores a click that follows another before its reset is posted on
    // the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The back button and the title both go to onViewClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClick'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_title_center, "method 'onViewClick'");
    headerTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_ok_bottom, "method 'onViewClicked'");
    okBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three web links share onViewClickedWeb, which also switches on the id.
    view = Utils.findRequiredView(source, R.id.webview_explain, "method 'onViewClickedWeb'");
    webviewExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_problem, "method 'onViewClickedWeb'");
    webviewProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.webview_city, "method 'onViewClickedWeb'");
    webviewCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedWeb(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimCardMianActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.textView = null;
    target.showGetLayout2 = null;
    target.recyclerview = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    showGetLayout2View.setOnClickListener(null);
    showGetLayout2View = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerTitleView.setOnClickListener(null);
    headerTitleView = null;
    okBottomView.setOnClickListener(null);
    okBottomView = null;
    webviewExplainView.setOnClickListener(null);
    webviewExplainView = null;
    webviewProblemView.setOnClickListener(null);
    webviewProblemView = null;
    webviewCityView.setOnClickListener(null);
    webviewCityView = null;
  }
}
