/*
 * Binds a SettingActivity's views to its fields and sends clicks on five menu rows to its onClick
 * method, and unbind undoes both. The constructor looks up each id under the source view, casts
 * the view to the field's type and stores it in the activity. Rows that also take clicks are kept
 * in private fields so unbind can detach their listeners later. unbind may run only once after
 * construction, because the first call clears the target and a second call throws.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * The five row views below are kept only so unbind can remove their click listeners; the
   * activity's own fields are nulled separately.
   */
  private View settingMenuLayout2View;

  private View settingMenuLayout7View;

  private View settingMenuLayout3View;

  private View settingExitView;

  private View settingMenuLayout5View;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout mismatch shows up at bind time rather than as a later null pointer.
    target.cacheSizeTextView = Utils.findRequiredViewAsType(source, R.id.setting_menu_clear_cache_flag, "field 'cacheSizeTextView'", TextView.class);
    target.newVersionTextView = Utils.findRequiredViewAsType(source, R.id.setting_menu_version_content_flag, "field 'newVersionTextView'", TextView.class);
    target.headerLeftBtn = Utils.findRequiredViewAsType(source, R.id.header_left_btn, "field 'headerLeftBtn'", ImageView.class);
    target.headerRightBtn = Utils.findRequiredViewAsType(source, R.id.header_right_btn, "field 'headerRightBtn'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerRightTxt = Utils.findRequiredViewAsType(source, R.id.header_right_txt, "field 'headerRightTxt'", TextView.class);
    // Clickable rows are found untyped first so the same view can be cast into the field and also
    // get the listener; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.setting_menu_layout2, "field 'settingMenuLayout2' and method 'onClick'");
    target.settingMenuLayout2 = Utils.castView(view, R.id.setting_menu_layout2, "field 'settingMenuLayout2'", RelativeLayout.class);
    settingMenuLayout2View = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches
    // target.onClick once; all five rows share that method, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.settingClearCacheArrow = Utils.findRequiredViewAsType(source, R.id.setting_clear_cache_arrow, "field 'settingClearCacheArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_menu_layout7, "field 'settingMenuLayout7' and method 'onClick'");
    target.settingMenuLayout7 = Utils.castView(view, R.id.setting_menu_layout7, "field 'settingMenuLayout7'", RelativeLayout.class);
    settingMenuLayout7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_menu_layout3, "field 'settingMenuLayout3' and method 'onClick'");
    target.settingMenuLayout3 = Utils.castView(view, R.id.setting_menu_layout3, "field 'settingMenuLayout3'", RelativeLayout.class);
    settingMenuLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.settingAboutArrow = Utils.findRequiredViewAsType(source, R.id.setting_about_arrow, "field 'settingAboutArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_menu_layout5, "field 'settingMenuLayout5' and method 'onClick'");
    target.settingMenuLayout5 = Utils.castView(view, R.id.setting_menu_layout5, "field 'settingMenuLayout5'", RelativeLayout.class);
    settingMenuLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_exit, "field 'settingExit' and method 'onClick'");
    target.settingExit = Utils.castView(view, R.id.setting_exit, "field 'settingExit'", RelativeLayout.class);
    settingExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point1, "field 'redPoint'", ImageView.class);
    target.setOrChangPwd = Utils.findRequiredViewAsType(source, R.id.setOrChangPwd, "field 'setOrChangPwd'", TextView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field so the nulling below still has an
    // object to work on.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.cacheSizeTextView = null;
    target.newVersionTextView = null;
    target.headerLeftBtn = null;
    target.headerRightBtn = null;
    target.headerTitle = null;
    target.headerRightTxt = null;
    target.settingMenuLayout2 = null;
    target.settingClearCacheArrow = null;
    target.settingMenuLayout7 = null;
    target.settingMenuLayout3 = null;
    target.settingAboutArrow = null;
    target.settingMenuLayout5 = null;
    target.settingExit = null;
    target.redPoint = null;
    target.setOrChangPwd = null;
    target.viewBottom = null;

    // Each anonymous listener holds the target, so detaching it breaks the view-to-activity
    // reference before the stored view is dropped.
    settingMenuLayout2View.setOnClickListener(null);
    settingMenuLayout2View = null;
    settingMenuLayout7View.setOnClickListener(null);
    settingMenuLayout7View = null;
    settingMenuLayout3View.setOnClickListener(null);
    settingMenuLayout3View = null;
    settingMenuLayout5View.setOnClickListener(null);
    settingMenuLayout5View = null;
    settingExitView.setOnClickListener(null);
    settingExitView = null;
  }
}
