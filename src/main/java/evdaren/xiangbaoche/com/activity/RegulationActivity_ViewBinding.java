/*
 * Connects RegulationActivity to its layout through Butter Knife. The constructor stores the
 * bottom view on the activity. It finds the four menu rows and sends clicks on each to
 * onViewClicked, through debouncing listeners. The rows are kept only in this object, which lets
 * unbind detach their listeners and clear everything once.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class RegulationActivity_ViewBinding implements Unbinder {
  private RegulationActivity target;

  private View viewSettingMenuLayout1;

  private View viewSettingMenuLayout2;

  private View viewSettingMenuLayout3;

  private View viewSettingMenuLayout4;

  @UiThread
  public RegulationActivity_ViewBinding(RegulationActivity target) {
    // The window's decor view serves as the search root, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegulationActivity_ViewBinding(final RegulationActivity target, View source) {
    this.target = target;

    // findRequiredView fails if the id is missing, so the layout must contain the bottom view.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    View view;
    // Each row passes its own view to onViewClicked, and the activity tells the rows apart by id.
    view = Utils.findRequiredView(source, R.id.setting_menu_layout1, "method 'onViewClicked'");
    viewSettingMenuLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_menu_layout2, "method 'onViewClicked'");
    viewSettingMenuLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_menu_layout3, "method 'onViewClicked'");
    viewSettingMenuLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_menu_layout4, "method 'onViewClicked'");
    viewSettingMenuLayout4 = view;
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
    RegulationActivity target = this.target;
    // A second unbind call finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBottom = null;

    // Detaching the listeners stops the rows from keeping a reference to the activity through the
    // anonymous classes.
    viewSettingMenuLayout1.setOnClickListener(null);
    viewSettingMenuLayout1 = null;
    viewSettingMenuLayout2.setOnClickListener(null);
    viewSettingMenuLayout2 = null;
    viewSettingMenuLayout3.setOnClickListener(null);
    viewSettingMenuLayout3 = null;
    viewSettingMenuLayout4.setOnClickListener(null);
    viewSettingMenuLayout4 = null;
  }
}
