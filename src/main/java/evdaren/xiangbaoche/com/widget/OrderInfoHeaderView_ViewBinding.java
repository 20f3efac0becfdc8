/*
 * Connects an OrderInfoHeaderView to its child views and to the call button's click handler, and
 * undoes that link on unbind. The constructor fills each bound field by id and installs a listener
 * that forwards to onViewClicked. unbind clears the fields and removes the listener.
 */
package evdaren.xiangbaoche.com.widget;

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

import evdaren.xiangbaoche.com.R;

public class OrderInfoHeaderView_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, whose null check uses it to detect a second call.
   */
  private OrderInfoHeaderView target;

  /**
   * Keeps the call button so unbind can remove its listener after the target's fields are cleared.
   */
  private View view7f0904d7;

  @UiThread
  public OrderInfoHeaderView_ViewBinding(OrderInfoHeaderView target) {
    // The target itself is the root searched, as the view inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public OrderInfoHeaderView_ViewBinding(final OrderInfoHeaderView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception quoting the field description when the id is missing or
    // of another type, so a layout mismatch shows up at bind time rather than as a null later.
    target.orderTextOne = Utils.findRequiredViewAsType(source, R.id.order_text_one, "field 'orderTextOne'", TextView.class);
    target.orderTextTwo = Utils.findRequiredViewAsType(source, R.id.order_text_two, "field 'orderTextTwo'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linearLayout'", LinearLayout.class);
    target.orderTextMis = Utils.findRequiredViewAsType(source, R.id.order_text_mis, "field 'orderTextMis'", TextView.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'orderImage'", ImageView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    target.orderInfoName = Utils.findRequiredViewAsType(source, R.id.order_info_name, "field 'orderInfoName'", TextView.class);
    target.orderInfoCard = Utils.findRequiredViewAsType(source, R.id.order_info_card, "field 'orderInfoCard'", TextView.class);
    target.orderInfoCar = Utils.findRequiredViewAsType(source, R.id.order_info_car, "field 'orderInfoCar'", TextView.class);
    target.orderInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_info_layout, "field 'orderInfoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.order_guide_button, "method 'onViewClicked'");
    view7f0904d7 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoHeaderView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTextOne = null;
    target.orderTextTwo = null;
    target.linearLayout = null;
    target.orderTextMis = null;
    target.orderImage = null;
    target.avatarImage = null;
    target.orderInfoName = null;
    target.orderInfoCard = null;
    target.orderInfoCar = null;
    target.orderInfoLayout = null;

    // Removing the listener releases the anonymous listener's hold on the target.
    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
  }
}
