/*
 * bind casts the row to RelativeLayout. bindView then runs ButterKnife and copies the id, place,
 * date and price out of the message on every bind. refresh is empty, so the row changes only when
 * it is bound again. On a tap, the order type code picks the detail activity, which receives the
 * order id, and the hosting activity is then finished.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModel;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.BaseActivity;
import evdaren.xiangbaoche.com.activity.CharteredOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.PickupOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.SendOrderInfoActivity;
import evdaren.xiangbaoche.com.adapter.ChatMessageController;
import evdaren.xiangbaoche.com.data.im.OrderInfoMessage;

/**
 * Chat row showing an order's number, place, date and price. Tapping the card opens that order's
 * detail screen.
 */
public class IMChatOrderInfoItemModel extends EpoxyModel
        implements ChatMessageController.Refreshable {


    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_info)
    TextView orderInfo;
    @BindView(R.id.order_data)
    TextView orderData;
    @BindView(R.id.order_price)
    TextView orderPrice;

    private OrderInfoMessage message;

    public IMChatOrderInfoItemModel(OrderInfoMessage message) {
        this.message = message;

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_im_order_info;
    }



    public void bindView(RelativeLayout relativeLayout) {
        super.bind(relativeLayout);
        ButterKnife.bind(this, relativeLayout);

        // The order id is shown after the 订单号： label.
        orderNumber.setText("订单号：" + message.getOrderId());
        orderInfo.setText(message.getOrderPlace());
        orderData.setText(message.getOrderDate());
        orderPrice.setText(message.getOrderPrice());
    }

    @Override
    public void bind(Object target) {
        bindView((RelativeLayout) target);
    }

    @Override
    public void refresh() {

    }

    /**
     * The card (order_click_info) is clickable.
     */
    @OnClick(R.id.order_click_info)
    public void onViewClicked() {

        Intent intent = null;
        // The type is parsed from a string, so a non-numeric value throws NumberFormatException.
        // For example, "1001" opens SendOrderInfoActivity.
        switch (Integer.parseInt(message.getOrderType())) {
            case 1000:
                intent = new Intent(orderPrice.getContext(),
                        PickupOrderInfoActivity.class);
                break;
            case 1001:
                intent = new Intent(orderPrice.getContext(),
                        SendOrderInfoActivity.class);
                break;
            case 2000:
                intent = new Intent(orderPrice.getContext(),
                        CharteredOrderInfoActivity.class);
                break;
        }
        // unknown order types have no detail screen
        if (intent == null) {
            return;
        }
        // The detail screen receives the id under the key OrderId.
        intent.putExtra("OrderId", message.getOrderId());
        // Starts the detail screen and then finishes the host. The host must be a BaseActivity,
        // because the row's context is cast to one.
        orderPrice.getContext().startActivity(intent);
        ((BaseActivity) orderPrice.getContext()).finish();

    }
}
