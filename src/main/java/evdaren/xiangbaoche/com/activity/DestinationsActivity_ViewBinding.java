/*
 * Connects DestinationsActivity's bound fields and its onViewClicked handler to views in its
 * layout, and undoes this in unbind. The constructor finds each view by id through ButterKnife's
 * Utils, which fails when a required view is missing or has the wrong type. Both the clear button
 * and the header back button call onViewClicked through a DebouncingOnClickListener. The binding
 * keeps references to those two views so unbind can detach their listeners. unbind may run once
 * only.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.DestinationsHistoritem;

public class DestinationsActivity_ViewBinding implements Unbinder {
  private DestinationsActivity target;

  private View headSearchCleanView;

  private View headerLeftBtnView;

  @UiThread
  public DestinationsActivity_ViewBinding(DestinationsActivity target) {
    // With only the activity given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationsActivity_ViewBinding(final DestinationsActivity target, View source) {
    this.target = target;

    View view;
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.head_search, "field 'editSearch'", EditText.class);
    target.arrivalTip = Utils.findRequiredViewAsType(source, R.id.arrival_tip, "field 'arrivalTip'", TextView.class);
    // The clear button is looked up once and serves both as the imageView field and as a click
    // source, so it is cast separately after the plain lookup.
    view = Utils.findRequiredView(source, R.id.head_search_clean, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, R.id.head_search_clean, "field 'imageView'", ImageView.class);
    headSearchCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.arportsHistorItem = Utils.findRequiredViewAsType(source, R.id.arportshis, "field 'arportsHistorItem'", DestinationsHistoritem.class);
    view = Utils.findRequiredView(source, R.id.header_left_btn, "method 'onViewClicked'");
    headerLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationsActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortListView = null;
    target.editSearch = null;
    target.arrivalTip = null;
    target.imageView = null;
    target.arportsHistorItem = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // click callbacks.
    headSearchCleanView.setOnClickListener(null);
    headSearchCleanView = null;
    headerLeftBtnView.setOnClickListener(null);
    headerLeftBtnView = null;
  }
}
