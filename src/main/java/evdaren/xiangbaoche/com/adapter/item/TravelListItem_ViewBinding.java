/*
 * Connects a TravelListItem to its inflated layout and later releases it. The constructor looks up
 * each annotated view by id in the source view, casts it to the field's type and assigns it, and
 * fails with the quoted field name if a required view is absent. For the pay and guide buttons it
 * also keeps the View and installs a debouncing click listener that forwards to
 * target.onViewClicked. unbind reverses this: it clears the target, nulls every field, then
 * removes both listeners.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class TravelListItem_ViewBinding implements Unbinder {
  private TravelListItem target;

  /**
   * Kept only so unbind can detach the click listeners after the target's typed fields have been
   * nulled.
   */
  private View orderPayButtonView;
  private View orderGuideButtonView;

  @UiThread
  public TravelListItem_ViewBinding(TravelListItem target) {
    // The item is both the owner of the fields and the root that the lookups search, because
    // TravelListItem inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public TravelListItem_ViewBinding(final TravelListItem target, View source) {
    this.target = target;

    View view;
    target.travelItemTypestr = Utils.findRequiredViewAsType(source, R.id.travel_item_typestr, "field 'travelItemTypestr'", TextView.class);
    target.travelItemStatus = Utils.findRequiredViewAsType(source, R.id.travel_item_status, "field 'travelItemStatus'", TextView.class);
    target.travelItemCartype = Utils.findRequiredViewAsType(source, R.id.travel_item_cartype, "field 'travelItemCartype'", TextView.class);
    target.orderBusDate = Utils.findRequiredViewAsType(source, R.id.order_bus_date, "field 'orderBusDate'", TextView.class);
    target.orderBusDateTyd = Utils.findRequiredViewAsType(source, R.id.order_bus_date_tyd, "field 'orderBusDateTyd'", TextView.class);
    target.orderBusDion = Utils.findRequiredViewAsType(source, R.id.order_bus_dion, "field 'orderBusDion'", TextView.class);
    target.busInfo = Utils.findRequiredViewAsType(source, R.id.bus_info, "field 'busInfo'", LinearLayout.class);
    target.sendDateInfo = Utils.findRequiredViewAsType(source, R.id.send_date_info, "field 'sendDateInfo'", TextView.class);
    target.sendDateInfoTyd = Utils.findRequiredViewAsType(source, R.id.send_date_info_tyd, "field 'sendDateInfoTyd'", TextView.class);
    target.orderItemStartDion = Utils.findRequiredViewAsType(source, R.id.order_item_start_dion, "field 'orderItemStartDion'", TextView.class);
    target.orderItemStartAddressLayout = Utils.findRequiredViewAsType(source, R.id.order_item_start_address_layout, "field 'orderItemStartAddressLayout'", LinearLayout.class);
    target.orderItemEndAddressTv = Utils.findRequiredViewAsType(source, R.id.order_item_end_address_tv, "field 'orderItemEndAddressTv'", TextView.class);
    target.orderItemEndDion = Utils.findRequiredViewAsType(source, R.id.order_item_end_dion, "field 'orderItemEndDion'", LinearLayout.class);
    target.sendInfo = Utils.findRequiredViewAsType(source, R.id.send_info, "field 'sendInfo'", LinearLayout.class);
    target.orderPayInfo = Utils.findRequiredViewAsType(source, R.id.order_pay_info, "field 'orderPayInfo'", TextView.class);
    // Looked up untyped first because the same View serves two purposes: the cast to TextView for
    // the field, and the listener that is removed later.
    view = Utils.findRequiredView(source, R.id.order_pay_button, "field 'orderPayButton' and method 'onViewClicked'");
    target.orderPayButton = Utils.castView(view, R.id.order_pay_button, "field 'orderPayButton'", TextView.class);
    orderPayButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables, so a rapid
    // double tap starts one payment screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Panels are looked up after the buttons inside them; lookup order does not matter because
    // each search starts from the same source root.
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.order_pay, "field 'orderPay'", LinearLayout.class);
    target.orderGuideInfo = Utils.findRequiredViewAsType(source, R.id.order_guide_info, "field 'orderGuideInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_guide_button, "field 'orderGuideButton' and method 'onViewClicked'");
    target.orderGuideButton = Utils.castView(view, R.id.order_guide_button, "field 'orderGuideButton'", TextView.class);
    orderGuideButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderGuide = Utils.findRequiredViewAsType(source, R.id.order_guide, "field 'orderGuide'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelListItem target = this.target;
    // Clearing this.target on the next line makes any second unbind call fail here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.travelItemTypestr = null;
    target.travelItemStatus = null;
    target.travelItemCartype = null;
    target.orderBusDate = null;
    target.orderBusDateTyd = null;
    target.orderBusDion = null;
    target.busInfo = null;
    target.sendDateInfo = null;
    target.sendDateInfoTyd = null;
    target.orderItemStartDion = null;
    target.orderItemStartAddressLayout = null;
    target.orderItemEndAddressTv = null;
    target.orderItemEndDion = null;
    target.sendInfo = null;
    target.orderPayInfo = null;
    target.orderPayButton = null;
    target.orderPay = null;
    target.orderGuideInfo = null;
    target.orderGuideButton = null;
    target.orderGuide = null;
    target.imageView = null;

    // Listeners are removed through the kept View references because the target's button fields
    // were nulled just above.
    orderPayButtonView.setOnClickListener(null);
    orderPayButtonView = null;
    orderGuideButtonView.setOnClickListener(null);
    orderGuideButtonView = null;
  }
}
