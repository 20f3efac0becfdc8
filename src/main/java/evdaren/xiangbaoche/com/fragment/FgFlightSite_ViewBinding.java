/*
 * Binds FgFlightSite's views and clicks. The two city rows are not stored as fragment fields; both
 * forward the clicked view to onViewClicked(View), which tells them apart by id, while the search
 * button calls the no-argument overload. unbind detaches all three listeners, clears the four view
 * fields, and throws if called a second time.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view.MonthSwitchView;

public class FgFlightSite_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; nulled by unbind to mark the binding as released.
   */
  private FgFlightSite target;

  private View buttonPanelSource;

  /**
   * The city row views are kept here only so unbind can remove their listeners.
   */
  private View startCityViewSource;

  private View endCityViewSource;

  @UiThread
  public FgFlightSite_ViewBinding(final FgFlightSite target, View source) {
    this.target = target;

    View view;
    target.nameStart = Utils.findRequiredViewAsType(source, R.id.name_start, "field 'nameStart'", TextView.class);
    target.nameEnd = Utils.findRequiredViewAsType(source, R.id.name_end, "field 'nameEnd'", TextView.class);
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
    // No fragment field takes this view, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.start_city_View, "method 'onViewClicked'");
    startCityViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing the clicked view lets the fragment's switch on its id choose the departure or
        // arrival side.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_city_View, "method 'onViewClicked'");
    endCityViewSource = view;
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
    FgFlightSite target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameStart = null;
    target.nameEnd = null;
    target.mMonthPagerView = null;
    target.buttonPanel = null;

    // Detaching listeners drops the references these views hold to the fragment through the
    // anonymous classes.
    buttonPanelSource.setOnClickListener(null);
    buttonPanelSource = null;
    startCityViewSource.setOnClickListener(null);
    startCityViewSource = null;
    endCityViewSource.setOnClickListener(null);
    endCityViewSource = null;
  }
}
