/*
 * Attaches debouncing listeners to button_one and button_two of PopupWindowMainSim's layout, both
 * forwarding to its onViewClicked, when ButterKnife.bind runs. Both views are kept so unbind can
 * detach their listeners. unbind clears the target and throws if called a second time.
 */
package evdaren.xiangbaoche.com.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class PopupWindowMainSim_ViewBinding implements Unbinder {
  private PopupWindowMainSim target;

  private View view2131361898;

  private View view2131361900;

  @UiThread
  public PopupWindowMainSim_ViewBinding(PopupWindowMainSim target, View source) {
    this.target = target;

    View view;
    // Looked up untyped because the popup keeps no field for these views; an id absent from the
    // layout makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.button_one, "method 'onViewClicked'");
    view2131361898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_two, "method 'onViewClicked'");
    view2131361900 = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361898.setOnClickListener(null);
    view2131361898 = null;
    view2131361900.setOnClickListener(null);
    view2131361900 = null;
  }
}
