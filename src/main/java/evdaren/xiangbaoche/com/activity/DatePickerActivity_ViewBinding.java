/*
 * Connects a DatePickerActivity to its layout. The constructor finds each required view under a
 * source view and stores it in the activity's fields. It also attaches debounced click listeners:
 * taps on the guide arrow and guide title call backDate, the confirm text calls onConfirm, and the
 * outside area calls onOutSideClickListener. unbind reverses all of this and works only once,
 * because it clears target.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qqtheme.framework.picker.TimePickerView;

import com.squareup.timessquare.CalendarPickerView;

import evdaren.xiangbaoche.com.R;

public class DatePickerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private DatePickerActivity target;

  /**
   * These view fields exist so unbind can still detach listeners after it has nulled the
   * activity's own fields.
   */
  private View guideArrowView;

  private View guideTitleView;

  private View guideConfirmView;

  /**
   * No activity field holds this view, so this is the only reference unbind can use to remove its
   * listener.
   */
  private View outSideView;

  @UiThread
  public DatePickerActivity_ViewBinding(DatePickerActivity target) {
    // The window's decor view is the search root, so every bound id must already be in the
    // activity's inflated content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatePickerActivity_ViewBinding(final DatePickerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // not of the given class. Layout edits must keep these ids and types.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.date_picker_title_tv, "field 'headerTitle'", TextView.class);
    target.weekLayout = Utils.findRequiredViewAsType(source, R.id.week_layout, "field 'weekLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.date_picker_root_layout, "field 'rootLayout'", LinearLayout.class);
    target.showTips = Utils.findRequiredViewAsType(source, R.id.show_tips, "field 'showTips'", TextView.class);
    target.guideTitleLayout = Utils.findRequiredViewAsType(source, R.id.date_picker_guide_title_layout, "field 'guideTitleLayout'", RelativeLayout.class);
    // The view is looked up once so the same reference can be cast into the field, given a
    // listener, and saved for unbind.
    view = Utils.findRequiredView(source, R.id.date_picker_guide_arrow_iv, "field 'guideArrowIV' and method 'backDate'");
    target.guideArrowIV = Utils.castView(view, R.id.date_picker_guide_arrow_iv, "field 'guideArrowIV'", ImageView.class);
    guideArrowView = view;
    // The debouncing listener drops clicks that follow too quickly, so a double tap calls backDate
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_picker_guide_title_tv, "field 'guideTitleTV' and method 'backDate'");
    target.guideTitleTV = Utils.castView(view, R.id.date_picker_guide_title_tv, "field 'guideTitleTV'", TextView.class);
    guideTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_picker_guide_confirm_tv, "field 'guideConfirmTV' and method 'onConfirm'");
    target.guideConfirmTV = Utils.castView(view, R.id.date_picker_guide_confirm_tv, "field 'guideConfirmTV'", TextView.class);
    guideConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
    target.timepickerView = Utils.findRequiredViewAsType(source, R.id.timepicker_view, "field 'timepickerView'", TimePickerView.class);
    target.guideHintTV = Utils.findRequiredViewAsType(source, R.id.date_picker_guide_hint_tv, "field 'guideHintTV'", TextView.class);
    target.guideHintIV = Utils.findRequiredViewAsType(source, R.id.date_picker_guide_hint_iv, "field 'guideHintIV'", ImageView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar'", CalendarPickerView.class);
    // This view is bound only for its click, and the clicked view is passed on to the handler.
    view = Utils.findRequiredView(source, R.id.date_picker_out_side_view, "method 'onOutSideClickListener'");
    outSideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOutSideClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later unbind call hit the guard above.
    this.target = null;

    target.headerTitle = null;
    target.weekLayout = null;
    target.rootLayout = null;
    target.showTips = null;
    target.guideTitleLayout = null;
    target.guideArrowIV = null;
    target.guideTitleTV = null;
    target.guideConfirmTV = null;
    target.timepickerView = null;
    target.guideHintTV = null;
    target.guideHintIV = null;
    target.calendar = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // unbound activity.
    guideArrowView.setOnClickListener(null);
    guideArrowView = null;
    guideTitleView.setOnClickListener(null);
    guideTitleView = null;
    guideConfirmView.setOnClickListener(null);
    guideConfirmView = null;
    outSideView.setOnClickListener(null);
    outSideView = null;
  }
}
