/*
 * Binds UserCountView's subtract icon, count text and plus icon from a source view, in the style
 * of ButterKnife-generated bindings. Each icon gets a DebouncingOnClickListener that forwards to
 * target.onClick. The binding keeps both clickable views so that unbind can remove their listeners
 * after clearing the target's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class UserCountView_ViewBinding implements Unbinder {
  private UserCountView target;

  private View subtractButton;

  private View plusButton;

  @UiThread
  public UserCountView_ViewBinding(UserCountView target) {
    // Uses the target view as its own source, so all three ids must exist in UserCountView's own
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public UserCountView_ViewBinding(final UserCountView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the string names the field and method and is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.choose_count_subtract_tv, "field 'subtractTV' and method 'onClick'");
    target.subtractTV = Utils.castView(view, R.id.choose_count_subtract_tv, "field 'subtractTV'", ImageView.class);
    // Kept here because the target's field is nulled in unbind before the listener must still be
    // detached.
    subtractButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.countTV = Utils.findRequiredViewAsType(source, R.id.choose_count_tv, "field 'countTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choose_count_plus_tv, "field 'plusTV' and method 'onClick'");
    target.plusTV = Utils.castView(view, R.id.choose_count_plus_tv, "field 'plusTV'", ImageView.class);
    plusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCountView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.subtractTV = null;
    target.countTV = null;
    target.plusTV = null;

    subtractButton.setOnClickListener(null);
    subtractButton = null;
    plusButton.setOnClickListener(null);
    plusButton = null;
  }
}
