/*
 * The constructor looks up each view of ChangeOrderInfo by id in a source view, stores it in the
 * target's field with a checked cast, and gives the clickable ones a listener that calls
 * target.onViewClicked. The clickable views are also kept in this object's own fields, because
 * unbind needs them to remove the listeners after the target's fields are nulled. The constructor
 * must run on the UI thread once the layout is set; unbind works once, after which the binding is
 * spent.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

/**
 * Binds ChangeOrderInfo's @BindView fields and routes its @OnClick ids to onViewClicked(View).
 */
public class ChangeOrderInfo_ViewBinding implements Unbinder {
  /**
   * The bound screen; null once unbind has run, which is how a second unbind is detected.
   */
  private ChangeOrderInfo target;

  /**
   * Each viewXxx field keeps a clickable view so unbind can take its listener off; six of them
   * (the code icons and name lists) have no matching field on the target.
   */
  private View viewEdit1CityCode;

  private View viewEdit2CityCode;

  private View viewEdit3CityCode;

  private View viewImageclickOne;

  private View viewImageclickTwo;

  private View viewLoginSubmit;

  private View viewEdit1CodeIcon;

  private View viewEdit1TextNameList;

  private View viewEdit2CodeIcon;

  private View viewEdit2TextNameList;

  private View viewEdit3CodeIcon;

  private View viewEdit3TextNameList;

  /**
   * Binds against the window's decor view, so every id in the activity's layout can be found; the
   * layout must already be set.
   */
  @UiThread
  public ChangeOrderInfo_ViewBinding(ChangeOrderInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the view tree searched for every id; target is final because each click listener
   * calls back into it.
   */
  @UiThread
  public ChangeOrderInfo_ViewBinding(final ChangeOrderInfo target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view: found once, cast into the target's
    // field, kept here, then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // string names the field in that error.
    target.edit1TextName = Utils.findRequiredViewAsType(source, R.id.edit1_text_name, "field 'edit1TextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit1_city_code, "field 'edit1CityCode' and method 'onViewClicked'");
    target.edit1CityCode = Utils.castView(view, R.id.edit1_city_code, "field 'edit1CityCode'", TextView.class);
    viewEdit1CityCode = view;
    // The debouncing listener drops clicks that arrive right after another one, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call this one method with the clicked view, so it can only tell
        // them apart by the view itself.
        target.onViewClicked(v);
      }
    });
    // Fields bound only for reading get no listener, so no view is kept here for them.
    target.edit1EditPhone = Utils.findRequiredViewAsType(source, R.id.edit1_edit_phone, "field 'edit1EditPhone'", EditText.class);
    target.edit2TextName = Utils.findRequiredViewAsType(source, R.id.edit2_text_name, "field 'edit2TextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit2_city_code, "field 'edit2CityCode' and method 'onViewClicked'");
    target.edit2CityCode = Utils.castView(view, R.id.edit2_city_code, "field 'edit2CityCode'", TextView.class);
    viewEdit2CityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit2EditPhone = Utils.findRequiredViewAsType(source, R.id.edit2_edit_phone, "field 'edit2EditPhone'", EditText.class);
    target.edit3TextName = Utils.findRequiredViewAsType(source, R.id.edit3_text_name, "field 'edit3TextName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit3_city_code, "field 'edit3CityCode' and method 'onViewClicked'");
    target.edit3CityCode = Utils.castView(view, R.id.edit3_city_code, "field 'edit3CityCode'", TextView.class);
    viewEdit3CityCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit3EditPhone = Utils.findRequiredViewAsType(source, R.id.edit3_edit_phone, "field 'edit3EditPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageclick_one, "field 'imageclickOne' and method 'onViewClicked'");
    target.imageclickOne = Utils.castView(view, R.id.imageclick_one, "field 'imageclickOne'", ImageView.class);
    viewImageclickOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageclick_two, "field 'imageclickTwo' and method 'onViewClicked'");
    target.imageclickTwo = Utils.castView(view, R.id.imageclick_two, "field 'imageclickTwo'", ImageView.class);
    viewImageclickTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three info_edit rows are LinearLayouts, bound as containers rather than as inputs.
    target.infoEditOne = Utils.findRequiredViewAsType(source, R.id.info_edit_one, "field 'infoEditOne'", LinearLayout.class);
    target.infoEditTwo = Utils.findRequiredViewAsType(source, R.id.info_edit_two, "field 'infoEditTwo'", LinearLayout.class);
    target.infoEditThree = Utils.findRequiredViewAsType(source, R.id.info_edit_three, "field 'infoEditThree'", LinearLayout.class);
    target.ss = Utils.findRequiredViewAsType(source, R.id.ss, "field 'ss'", TextView.class);
    target.wxtext = Utils.findRequiredViewAsType(source, R.id.wxtext, "field 'wxtext'", EditText.class);
    target.touserinfo = Utils.findRequiredViewAsType(source, R.id.touserinfo, "field 'touserinfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'loginSubmit' and method 'onViewClicked'");
    target.loginSubmit = Utils.castView(view, R.id.login_submit, "field 'loginSubmit'", Button.class);
    viewLoginSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    // view and viewBottom stay plain View; findRequiredView checks only that the id exists, with
    // no cast.
    target.view = Utils.findRequiredView(source, R.id.topview, "field 'view'");
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    // These ids are click targets only: the target has no field for them, so the view is kept only
    // here.
    view = Utils.findRequiredView(source, R.id.edit1_code_icon, "method 'onViewClicked'");
    viewEdit1CodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit1_text_name_list, "method 'onViewClicked'");
    viewEdit1TextNameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit2_code_icon, "method 'onViewClicked'");
    viewEdit2CodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit2_text_name_list, "method 'onViewClicked'");
    viewEdit2TextNameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit3_code_icon, "method 'onViewClicked'");
    viewEdit3CodeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit3_text_name_list, "method 'onViewClicked'");
    viewEdit3TextNameList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the target's fields first, then takes the listeners off through the views kept here,
   * since the target's copies are already gone by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangeOrderInfo target = this.target;
    // A second call throws IllegalStateException here rather than a NullPointerException on the
    // cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent; from here on this object no longer reaches the screen.
    this.target = null;

    target.edit1TextName = null;
    target.edit1CityCode = null;
    target.edit1EditPhone = null;
    target.edit2TextName = null;
    target.edit2CityCode = null;
    target.edit2EditPhone = null;
    target.edit3TextName = null;
    target.edit3CityCode = null;
    target.edit3EditPhone = null;
    target.imageclickOne = null;
    target.imageclickTwo = null;
    target.infoEditOne = null;
    target.infoEditTwo = null;
    target.infoEditThree = null;
    target.ss = null;
    target.wxtext = null;
    target.touserinfo = null;
    target.loginSubmit = null;
    target.relativeLayout = null;
    target.line = null;
    target.view = null;
    target.viewBottom = null;

    // Removing the listener breaks the link from the view back to the target held inside the
    // listener, then the view itself is dropped.
    viewEdit1CityCode.setOnClickListener(null);
    viewEdit1CityCode = null;
    viewEdit2CityCode.setOnClickListener(null);
    viewEdit2CityCode = null;
    viewEdit3CityCode.setOnClickListener(null);
    viewEdit3CityCode = null;
    viewImageclickOne.setOnClickListener(null);
    viewImageclickOne = null;
    viewImageclickTwo.setOnClickListener(null);
    viewImageclickTwo = null;
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
    viewEdit1CodeIcon.setOnClickListener(null);
    viewEdit1CodeIcon = null;
    viewEdit1TextNameList.setOnClickListener(null);
    viewEdit1TextNameList = null;
    viewEdit2CodeIcon.setOnClickListener(null);
    viewEdit2CodeIcon = null;
    viewEdit2TextNameList.setOnClickListener(null);
    viewEdit2TextNameList = null;
    viewEdit3CodeIcon.setOnClickListener(null);
    viewEdit3CodeIcon = null;
    viewEdit3TextNameList.setOnClickListener(null);
    viewEdit3TextNameList = null;
  }
}
