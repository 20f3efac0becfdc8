/*
 * Binds the activity's layout views into its annotated fields and sends clicks on the city, date
 * and next views to onViewClicked. The constructor looks up each view under the given root and
 * fails if a required one is missing or has the wrong type. unbind undoes this by nulling the
 * fields and detaching the three click listeners.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.UserCountView;

public class CharteredBusActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private CharteredBusActivity target;

  /**
   * Click views are kept here so unbind can still detach their listeners after the target's fields
   * are nulled; the city and date views have no field in the activity.
   */
  private View viewNextText;

  private View viewCity;

  private View viewDate;

  @UiThread
  public CharteredBusActivity_ViewBinding(CharteredBusActivity target) {
    // Uses the window's decor view as the root, so the whole activity view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharteredBusActivity_ViewBinding(final CharteredBusActivity target, View source) {
    this.target = target;

    View view;
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.dateTextDay = Utils.findRequiredViewAsType(source, R.id.date_text_tay, "field 'dateTextDay'", TextView.class);
    // next_text is looked up once and serves both as the button field and as a click source;
    // castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.next_text, "field 'nextText' and method 'onViewClicked'");
    target.nextText = Utils.castView(view, R.id.next_text, "field 'nextText'", Button.class);
    viewNextText = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.UserCountView_One = Utils.findRequiredViewAsType(source, R.id.big_countview, "field 'UserCountView_One'", UserCountView.class);
    target.UserCountView_Two = Utils.findRequiredViewAsType(source, R.id.mis_countview, "field 'UserCountView_Two'", UserCountView.class);
    target.changeText = Utils.findRequiredViewAsType(source, R.id.change_text, "field 'changeText'", TextView.class);
    target.discontText = Utils.findRequiredViewAsType(source, R.id.discont_text, "field 'discontText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_View, "method 'onViewClicked'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_View, "method 'onViewClicked'");
    viewDate = view;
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
    CharteredBusActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;
    target.cityName = null;
    target.dateText = null;
    target.dateTextDay = null;
    target.nextText = null;
    target.UserCountView_One = null;
    target.UserCountView_Two = null;
    target.changeText = null;
    target.discontText = null;

    // Clearing each listener removes the view's reference to the activity held through the
    // anonymous listener.
    viewNextText.setOnClickListener(null);
    viewNextText = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
  }
}
