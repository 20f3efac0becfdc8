/*
 * Binds SimGityListAcivity: it assigns the RecyclerView field and wires the back button and three
 * web-link views to the activity's click methods through debouncing listeners. The clickable views
 * are kept here, and unbind, allowed once, nulls the field and detaches each listener.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class SimGityListAcivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it becomes null in unbind and marks the bindings as cleared.
   */
  private SimGityListAcivity target;

  /**
   * These views have no activity fields; they are held only so their listeners can be removed.
   */
  private View viewHeaderLeftBtn;

  private View viewWebviewExplain;

  private View viewWebviewProblem;

  private View viewWebviewCity;

  @UiThread
  public SimGityListAcivity_ViewBinding(SimGityListAcivity target) {
    // Searches the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimGityListAcivity_ViewBinding(final SimGityListAcivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming recyclerview, if the layout lacks that id or it is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    viewHeaderLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All three web views call onViewClickedWeb; the activity chooses the page by view id.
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
    SimGityListAcivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // Listeners hold the activity, so each is detached before the view reference is dropped.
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
