/*
 * Binds the order-info row's views onto an IMChatOrderInfoItemModel: four TextViews are looked up
 * from the row view and stored in the model's fields, and the order_click_info view gets a
 * debounced listener that calls onViewClicked. unbind() undoes this by nulling the model's fields
 * and detaching the listener.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class IMChatOrderInfoItemModel_ViewBinding implements Unbinder {
  private IMChatOrderInfoItemModel target;

  /**
   * Keeps the clickable view so unbind() can remove its listener after the model's own fields are
   * cleared.
   */
  private View viewOrderClickInfo;

  @UiThread
  public IMChatOrderInfoItemModel_ViewBinding(final IMChatOrderInfoItemModel target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text only
    // names the field in that error.
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'orderInfo'", TextView.class);
    target.orderData = Utils.findRequiredViewAsType(source, R.id.order_data, "field 'orderData'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_click_info, "method 'onViewClicked'");
    viewOrderClickInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMChatOrderInfoItemModel target = this.target;
    // A second unbind() finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumber = null;
    target.orderInfo = null;
    target.orderData = null;
    target.orderPrice = null;

    // Detaching the listener stops the row view from keeping the model reachable through the
    // anonymous listener.
    viewOrderClickInfo.setOnClickListener(null);
    viewOrderClickInfo = null;
  }
}
