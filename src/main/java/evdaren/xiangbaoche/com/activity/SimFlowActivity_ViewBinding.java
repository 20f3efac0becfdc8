/*
 * Connects SimFlowActivity's layout to its fields and sends clicks back to it, then undoes all of
 * that on request. The two-argument constructor finds each view by resource id, casts it to the
 * field's widget type and stores it on the target activity. Views that also take clicks get a
 * DebouncingOnClickListener that forwards to onViewClicked or onViewClickedWeb, and each of those
 * views is also kept in a private field here. unbind must run at most once, after construction: it
 * nulls the activity's fields, then detaches and drops every listener held here.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class SimFlowActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private SimFlowActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the three web-link
   * views are held here alone, since the activity has no field for them.
   */
  private View viewHeaderLeftBtn;

  private View viewFlowLayoutOne;

  private View viewHeaderRightBtn;

  private View viewOkbutton;

  private View viewFlowLayoutTwo;

  private View viewWebviewExplain;

  private View viewWebviewProblem;

  private View viewWebviewCity;

  @UiThread
  public SimFlowActivity_ViewBinding(SimFlowActivity target) {
    // Binds against the window's decor view, so ids are searched in the activity's whole view
    // hierarchy; the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimFlowActivity_ViewBinding(final SimFlowActivity target, View source) {
    this.target = target;

    // One slot reused for each clickable view between its lookup, its cast and its listener
    // registration.
    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout that drops one of these ids fails at binding time rather than leaving a
    // null field.
    target.hreadLayout = Utils.findRequiredViewAsType(source, R.id.hread, "field 'hreadLayout'", RelativeLayout.class);
    target.hreadTextView = Utils.findRequiredViewAsType(source, R.id.text3, "field 'hreadTextView'", TextView.class);
    // Clickable views are first looked up untyped and then cast, so the same View object serves as
    // both the field value and the listener host.
    view = Utils.findRequiredView(source, R.id.header_left_btn, "field 'hreadImage' and method 'onViewClicked'");
    target.hreadImage = Utils.castView(view, R.id.header_left_btn, "field 'hreadImage'", ImageView.class);
    viewHeaderLeftBtn = view;
    // The debouncing listener ignores further debounced clicks until the current one has been
    // handled and the main thread has run again, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flowDayOne = Utils.findRequiredViewAsType(source, R.id.flow_day_one, "field 'flowDayOne'", TextView.class);
    target.flowPicerOne = Utils.findRequiredViewAsType(source, R.id.flow_picer_one, "field 'flowPicerOne'", TextView.class);
    // flowLayoutOne, flowLayoutTwo, both header buttons and okbutton all share onViewClicked; the
    // activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.flow_layout_one, "field 'flowLayoutOne' and method 'onViewClicked'");
    target.flowLayoutOne = Utils.castView(view, R.id.flow_layout_one, "field 'flowLayoutOne'", LinearLayout.class);
    viewFlowLayoutOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.flowDayTwo = Utils.findRequiredViewAsType(source, R.id.flow_day_two, "field 'flowDayTwo'", TextView.class);
    target.flowPicerTwo = Utils.findRequiredViewAsType(source, R.id.flow_picer_two, "field 'flowPicerTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right_btn, "field 'header_right_btn' and method 'onViewClicked'");
    target.header_right_btn = Utils.castView(view, R.id.header_right_btn, "field 'header_right_btn'", TextView.class);
    viewHeaderRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.okbutton, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.okbutton, "field 'button'", Button.class);
    viewOkbutton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flow_layout_two, "field 'flowLayoutTwo' and method 'onViewClicked'");
    target.flowLayoutTwo = Utils.castView(view, R.id.flow_layout_two, "field 'flowLayoutTwo'", LinearLayout.class);
    viewFlowLayoutTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound for clicks only; no activity field receives them.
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
    SimFlowActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding stops referring to the activity even
    // if a later line throws.
    this.target = null;

    // After this, any code in the activity that reads these fields sees null.
    target.hreadLayout = null;
    target.hreadTextView = null;
    target.hreadImage = null;
    target.flowDayOne = null;
    target.flowPicerOne = null;
    target.flowLayoutOne = null;
    target.scrollView = null;
    target.flowDayTwo = null;
    target.flowPicerTwo = null;
    target.header_right_btn = null;
    target.button = null;
    target.imageView = null;
    target.flowLayoutTwo = null;

    // Each anonymous listener holds the activity as target, so it is detached here; otherwise the
    // views would keep the activity reachable.
    viewHeaderLeftBtn.setOnClickListener(null);
    viewHeaderLeftBtn = null;
    viewFlowLayoutOne.setOnClickListener(null);
    viewFlowLayoutOne = null;
    viewHeaderRightBtn.setOnClickListener(null);
    viewHeaderRightBtn = null;
    viewOkbutton.setOnClickListener(null);
    viewOkbutton = null;
    viewFlowLayoutTwo.setOnClickListener(null);
    viewFlowLayoutTwo = null;
    viewWebviewExplain.setOnClickListener(null);
    viewWebviewExplain = null;
    viewWebviewProblem.setOnClickListener(null);
    viewWebviewProblem = null;
    viewWebviewCity.setOnClickListener(null);
    viewWebviewCity = null;
  }
}
