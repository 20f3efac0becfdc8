/*
 * Connects a FgFlightNum instance to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's matching field, and attaches debouncing click listeners
 * that forward to the fragment's three click handlers. The clickable views are also kept here so
 * unbind can detach their listeners. unbind clears the fragment's view fields and those listeners,
 * and throws IllegalStateException if called again.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view.MonthSwitchView;

public class FgFlightNum_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FgFlightNum target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View ariportsViewSource;

  private View buttonPanelSource;

  private View clearViewSource;

  @UiThread
  public FgFlightNum_ViewBinding(final FgFlightNum target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.ariportsName = Utils.findRequiredViewAsType(source, R.id.ariports_name, "field 'ariportsName'", EditText.class);
    // One lookup supplies both the field and the click source, so the description names both.
    view = Utils.findRequiredView(source, R.id.ariports_View, "field 'ariportsView' and method 'onViewEditClick'");
    target.ariportsView = Utils.castView(view, R.id.ariports_View, "field 'ariportsView'", RelativeLayout.class);
    ariportsViewSource = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap calls onViewEditClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewEditClick();
      }
    });
    target.mMonthPagerView = Utils.findRequiredViewAsType(source, R.id.view_month, "field 'mMonthPagerView'", MonthSwitchView.class);
    view = Utils.findRequiredView(source, R.id.buttonPanel, "field 'buttonPanel' and method 'onViewClicked'");
    target.buttonPanel = Utils.castView(view, R.id.buttonPanel, "field 'buttonPanel'", Button.class);
    buttonPanelSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.head_search_clean, "field 'iamgeView' and method 'onViewClickedClear'");
    target.iamgeView = Utils.castView(view, R.id.head_search_clean, "field 'iamgeView'", ImageView.class);
    clearViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FgFlightNum target = this.target;
    // A second unbind on the same binding fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released before any field is nulled.
    this.target = null;

    target.ariportsName = null;
    target.ariportsView = null;
    target.mMonthPagerView = null;
    target.buttonPanel = null;
    target.iamgeView = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // the fragment.
    ariportsViewSource.setOnClickListener(null);
    ariportsViewSource = null;
    buttonPanelSource.setOnClickListener(null);
    buttonPanelSource = null;
    clearViewSource.setOnClickListener(null);
    clearViewSource = null;
  }
}
