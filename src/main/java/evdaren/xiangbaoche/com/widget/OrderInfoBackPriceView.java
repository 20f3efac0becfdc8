/*
 * Shows the refund breakdown of an order. The constructor inflates and binds the layout, and
 * setOrderInfo maps orderStatus through OrderStatus.getStateBythis. The refund section is filled
 * only for the two closed states listed in the switch. Each call first hides the section and the
 * coupon row, so any other status leaves both hidden.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import util.StringUtil;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.OrderStatus;

public class OrderInfoBackPriceView extends LinearLayout {
    @BindView(R.id.createTimeText)
    TextView createTimeText;
    @BindView(R.id.clear_take_price)
    TextView clearTakePrice;
    @BindView(R.id.changertext)
    TextView changertext;
    @BindView(R.id.clear_discont_price)
    TextView clearDiscontPrice;
    @BindView(R.id.count_layout)
    LinearLayout countLayout;
    @BindView(R.id.clear_price)
    TextView clearPrice;
    @BindView(R.id.back_layout_one)
    LinearLayout backLayoutOne;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;

    public OrderInfoBackPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_order_info_back_pay, this);
        ButterKnife.bind(this);
    }

    private void initBoolean() {
        backLayout.setVisibility(GONE);
        countLayout.setVisibility(GONE);
    }

    public void setOrderInfo(OrderBean bean) {
        initBoolean();
        switch (OrderStatus.getStateBythis(bean.orderStatus)){
            case CLOSED_BY_USER_REFUND:
            case CLOSED_BY_OK_CANCEL:
                backLayout.setVisibility(VISIBLE);
                // refundType is shown in parentheses; for example, a value X is displayed as (X).
                createTimeText.setText("(" + bean.refundType + ")");
                clearTakePrice.setText("¥ " + bean.chargeBack);

                // isReturnCoupon picks the label: one wording says the coupon can be returned, the
                // other says it cannot.
                if (bean.isReturnCoupon) {
                    changertext.setText("优惠券抵扣金额(券可退)");
                } else {
                    changertext.setText("优惠券抵扣金额(券不可退)");
                }
                // The coupon amount row appears only when couponSaveMoney is non-empty; otherwise
                // it stays hidden from initBoolean.
                if (!StringUtil.isEmpty(bean.couponSaveMoney)) {
                    countLayout.setVisibility(VISIBLE);
                    clearDiscontPrice.setText("¥ " +bean.couponSaveMoney);
                }
                clearPrice.setText("¥ " + bean.refundMoneny);
                break;
            default:
                break;
        }
    }
}
