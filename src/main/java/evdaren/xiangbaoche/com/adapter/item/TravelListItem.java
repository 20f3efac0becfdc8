/*
 * Renders one order as a list row and turns the row's two buttons into actions. bind casts the
 * data to an OrderBean and hides both route blocks, then shows the block that matches orderType.
 * It then rewrites the status of source-4001 orders and picks the pay panel or the guide panel
 * from the status. bind also stores the order and the guideBound flag, which onViewClicked reads
 * later, so bind must run before any click. The pay button opens PayActivity with a serialized
 * OrderPayInfoBean; the guide button shows either the guide's contact dialog or a rating popup
 * whose submission posts a refresh event.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.OrderListInfoActivity;
import evdaren.xiangbaoche.com.activity.PayActivity;
import evdaren.xiangbaoche.com.adapter.DataBindable;
import api.request.UserCommentRequest;
import evdaren.xiangbaoche.com.data.bean.AppraiseBase;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.OrderStatus;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.DialogUtil;
import evdaren.xiangbaoche.com.utils.ImageLoader;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.TimeUtil;
import evdaren.xiangbaoche.com.widget.PopopWindowAppraise;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

public class TravelListItem extends LinearLayout implements DataBindable {
    @BindView(R.id.travel_item_typestr)
    TextView travelItemTypestr;
    @BindView(R.id.travel_item_status)
    TextView travelItemStatus;
    @BindView(R.id.travel_item_cartype)
    TextView travelItemCartype;
    @BindView(R.id.order_bus_date)
    TextView orderBusDate;
    @BindView(R.id.order_bus_date_tyd)
    TextView orderBusDateTyd;
    @BindView(R.id.order_bus_dion)
    TextView orderBusDion;
    @BindView(R.id.bus_info)
    LinearLayout busInfo;

    @BindView(R.id.send_date_info)
    TextView sendDateInfo;
    @BindView(R.id.send_date_info_tyd)
    TextView sendDateInfoTyd;
    @BindView(R.id.order_item_start_dion)
    TextView orderItemStartDion;
    @BindView(R.id.order_item_start_address_layout)
    LinearLayout orderItemStartAddressLayout;
    @BindView(R.id.order_item_end_address_tv)
    TextView orderItemEndAddressTv;
    @BindView(R.id.order_item_end_dion)
    LinearLayout orderItemEndDion;
    @BindView(R.id.send_info)
    LinearLayout sendInfo;
    @BindView(R.id.order_pay_info)
    TextView orderPayInfo;
    @BindView(R.id.order_pay_button)
    TextView orderPayButton;
    @BindView(R.id.order_pay)
    LinearLayout orderPay;
    @BindView(R.id.order_guide_info)
    TextView orderGuideInfo;
    @BindView(R.id.order_guide_button)
    TextView orderGuideButton;
    @BindView(R.id.order_guide)
    LinearLayout orderGuide;
    @BindView(R.id.image)
    ImageView imageView;

    /**
     * The order from the last bind call; every click handler and the rating callback read it, so
     * it is null until bind has run.
     */
    private OrderBean order;
    /**
     * Set by bind: true for the bound, arrived, started and finished statuses, so the guide button
     * contacts the guide; false for the confirmed status, so the button opens the rating popup.
     * Other statuses keep the previous value but hide the guide panel.
     */
    private boolean guideBound;

    public TravelListItem(Context context) {
        this(context, null);
    }

    public TravelListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the row layout into this view itself and binds the annotated fields from it;
        // the fields stay null until this line runs.
        ButterKnife.bind(inflate(context, R.layout.view_travel_item, this));
    }

    @Override
    public void bind(Object data) {
        this.order = (OrderBean) data;
        travelItemCartype.setText(order.carLicenseNumber);
        travelItemStatus.setText(OrderStatus.getStateByCode(order.orderStatus));
        // Both route blocks are hidden first so that a reused row cannot keep the block from an
        // earlier order. An orderType other than 1000, 1001 or 2000 leaves both blocks hidden and
        // does not set the type label.
        busInfo.setVisibility(View.GONE);
        sendInfo.setVisibility(View.GONE);
        switch (order.orderType) {
            case 1000:
                travelItemTypestr.setText("接机");
                sendInfo.setVisibility(View.VISIBLE);
                sendDateInfoTyd.setText("当地时间");
                sendDateInfo.setText(TimeUtil.formatTime(order.pickupServiceTime));
                // For code 1000 the airport address is the start and the destination is the end;
                // code 1001 below uses the service address as the start and the airport address as
                // the end.
                orderItemStartDion.setText(order.pickupAirportAddress);
                orderItemEndAddressTv.setText(order.destinationName);
                break;
            case 1001:
                travelItemTypestr.setText("送机");
                sendInfo.setVisibility(View.VISIBLE);
                sendDateInfo.setText(TimeUtil.formatTime(order.dropoffServiceTime));
                sendDateInfoTyd.setText("当地时间");
                orderItemStartDion.setText(order.dropoffServiceAddress);
                orderItemEndAddressTv.setText(order.dropoffAirportAddress);
                break;
            case 2000:
                busInfo.setVisibility(View.VISIBLE);
                travelItemTypestr.setText("包车游");
                orderBusDion.setText(order.tourCityInfo);
                // Start and end dates are formatted separately and joined by a spaced dash, and
                // the day count follows in parentheses; for example, tourDay 3 gives "(3天)".
                orderBusDate.setText(
                        DateUtils.formatStartDate(order.dailyServiceStartDate) + " - "
                                + DateUtils.formatEndDate(order.dailyServiceEndDate));
                orderBusDateTyd.setText("(" + order.tourDay + "天)");
                break;
        }
        /**
         * 来源为 4001 的订单，已确认状态显示为行程结束
         */
        if (order.orderSource == 4001) {
            // Changes the order object itself, not just the label, so the status switch below, and
            // any later reader of this OrderBean, sees the finished status. A confirmed order from
            // this source therefore gets the contact button instead of the rating button.
            if (OrderStatus.getStateBythis(order.orderStatus) == OrderStatus.SERVICE_CONFIRMED) {
                order.orderStatus = OrderStatus.JOURNEY_FINISHED.code;
                travelItemStatus.setText(OrderStatus.getStateByCode(order.orderStatus));
            }
        }
        // Every branch sets the visibility of the pay panel and the guide panel explicitly, so a
        // reused row never shows both panels from different orders.
        switch (OrderStatus.getStateBythis(order.orderStatus)) {
            case CREATED:
                orderGuide.setVisibility(View.GONE);
                // Shows pricePayActual as it is, after a yen sign and a space, with no number
                // formatting.
                orderPayInfo.setText("¥ " + order.pricePayActual);
                orderPay.setVisibility(View.VISIBLE);
                break;
            case GUIDE_BIND:
            case GUIDE_ARRIVED:
            case JOURNEY_STARTED:
            case JOURNEY_FINISHED:
                ImageLoader.load(getContext(), order.guideAvatar, imageView);
                orderGuideButton.setText("联系司导");
                orderGuideInfo.setText(order.guideName);
                orderGuideInfo.setVisibility(View.VISIBLE);
                orderGuide.setVisibility(View.VISIBLE);
                orderPay.setVisibility(View.GONE);
                // The flag is read on the next guide-button click to choose the contact dialog
                // over the rating popup.
                guideBound = true;
                break;
            case SERVICE_CONFIRMED:
                ImageLoader.load(getContext(), order.guideAvatar, imageView);
                orderGuideButton.setText("去评价");
                orderGuideInfo.setText(order.guideName);
                orderGuide.setVisibility(View.VISIBLE);
                orderPay.setVisibility(View.GONE);
                guideBound = false;
                break;
            default:
                orderGuide.setVisibility(View.GONE);
                orderPay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both buttons end here; it uses the order and the guideBound value from the most recent bind.
     */
    @OnClick({R.id.order_guide_button, R.id.order_pay_button})
    public void onViewClicked(View view) {
        // Turns orderType into the code that OrderPayInfoBean takes: 1000 gives 1, 1001 gives 2,
        // 2000 gives 3, and any other type stays 0.
        int orderType = 0;
        switch (order.orderType) {
            case 1000:
                orderType = 1;
                break;
            case 1001:
                orderType = 2;
                break;
            case 2000:
                orderType = 3;
                break;
        }
        switch (view.getId()) {
            case R.id.order_guide_button:
                if (guideBound) {
                    // The number is built as "+", the area code, a space, then the mobile number;
                    // for example, area code 44 and number 12345 give "+44 12345".
                    DialogUtil.showPhone(getContext(), "+" + order.guideAreaCode + " " + order.guideMobilePhone,
                            order.guideWechat, order.guideId, order);
                } else {
                    showAppraisePopup();
                }
                break;
            case R.id.order_pay_button:
                Intent intent = new Intent(getContext(), PayActivity.class);
                Bundle bundle = new Bundle();
                // The bean carries the order id as a Long, the actual price as a Double and the
                // mapped type code, and PayActivity receives it under the "params" key.
                OrderPayInfoBean params = new OrderPayInfoBean(Long.valueOf(order.orderId),
                        Double.valueOf(order.pricePayActual), orderType);
                bundle.putSerializable("params", params);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * 弹出评价框
     */
    private void showAppraisePopup() {
        // Anchors the popup below header_left of the hosting activity, so this row's context must
        // be an OrderListInfoActivity or the cast throws ClassCastException.
        new PopopWindowAppraise(getContext(), order.guideAvatar, order.guideName,
                new PopopWindowAppraise.appraisePopopWindow() {
                    @Override
                    public String clickStr(ArrayList<AppraiseBase> appraiseBaseList, Integer state) {
                        // Sends the chosen ratings and state for this order; only success has an
                        // effect, posting CHARTER_LIST_REFRESH with value 1 on the default
                        // EventBus, while cancel and error are ignored.
                        UserCommentRequest userCommentRequest = new UserCommentRequest(getContext(), order.orderId,
                                appraiseBaseList, state);
                        HttpRequestUtils.request(getContext(), userCommentRequest, new DataRequestListener() {
                            @Override
                            public void onDataRequestSucceed(BaseDataRequest request) {
                                EventBus.getDefault().post(new EventAction(EventType.CHARTER_LIST_REFRESH, 1));
                            }

                            @Override
                            public void onDataRequestCancel(BaseDataRequest request) {

                            }

                            @Override
                            public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {

                            }
                        });
                        // Returns null whatever the request outcome, which is reported only
                        // through the listener above.
                        return null;
                    }
                }).showAsDropDown(((OrderListInfoActivity) getContext()).header_left);
    }
}
