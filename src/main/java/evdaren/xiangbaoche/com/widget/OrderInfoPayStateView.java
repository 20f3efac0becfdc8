/*
 * Fills the payment summary block of an order detail screen from an OrderBean. setOrderInfo first
 * hides the four optional time and channel rows through initBoolean, then shows each only when its
 * string is non-empty. It sets the order-type label from orderType and writes the price breakdown:
 * base price net of the child-seat fee, child seats, coupon discount and amount actually paid.
 * Rows for child seats, SIM card, coupon and insurance are shown or hidden from the same bean,
 * with orderSource 4001 hiding the insurance and SIM rows.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import util.StringUtil;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderBean;

/**
 * 包车订单付款信息
 */

public class OrderInfoPayStateView extends LinearLayout {

    @BindView(R.id.createTimeText)
    TextView      createTimeText;
    @BindView(R.id.payTimeText)
    TextView      payTimeText;
    @BindView(R.id.payTimeLayout)
    LinearLayout  payTimeLayout;
    @BindView(R.id.payText)
    TextView      payText;
    @BindView(R.id.payLayout)
    LinearLayout  payLayout;
    @BindView(R.id.cancelText)
    TextView      cancelText;
    @BindView(R.id.cancelLayout)
    LinearLayout  cancelLayout;
    @BindView(R.id.createTimeLayout)
    LinearLayout  createTimeLayout;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.text_m_three)
    TextView       textMThree;
    @BindView(R.id.text_m_one)
    TextView       textMOne;
    @BindView(R.id.changertext)
    TextView       changertext;
    @BindView(R.id.text_m_two)
    TextView       textMTwo;
    @BindView(R.id.count_layout)
    LinearLayout   countLayout;
    @BindView(R.id.simCrdeLayout)
    LinearLayout simCrdeLayout;
    @BindView(R.id.discont_text)
    TextView     discontText;
    @BindView(R.id.discont_Layout)
    LinearLayout discontLayout;
    @BindView(R.id.item_insurance)
    LinearLayout itemInsurance;
    @BindView(R.id.order_type_text)
    TextView     orderTypeText;

    /**
     * Inflation into this view must come before bind, which looks the ids up under it.
     */
    public OrderInfoPayStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_order_info_payinfo, this);
        ButterKnife.bind(this);
    }

    /**
     * Resetting to GONE lets a reused view drop rows that a previous bean had filled.
     */
    private void initBoolean(){
        createTimeLayout.setVisibility(GONE);
        cancelLayout.setVisibility(GONE);
        payTimeLayout.setVisibility(GONE);
        payLayout.setVisibility(GONE);
    }

    public void setOrderInfo(OrderBean Bean) {
        initBoolean();

        if(!TextUtils.isEmpty(Bean.orderPaidChannelName)){
            payLayout.setVisibility(VISIBLE);
            payText.setText(Bean.orderPaidChannelName);
        }
        if(!TextUtils.isEmpty(Bean.orderPaidTime)){
            payTimeLayout.setVisibility(VISIBLE);
            payTimeText.setText(Bean.orderPaidTime);
        }
        if(!TextUtils.isEmpty(Bean.createTime)){
            createTimeLayout.setVisibility(VISIBLE);
            createTimeText.setText(Bean.createTime);
        }

        if(!TextUtils.isEmpty(Bean.orderCancelTime)){
            cancelLayout.setVisibility(VISIBLE);
            cancelText.setText(Bean.orderCancelTime);
        }
        // No default: an orderType other than 1000, 1001 or 2000 leaves orderTypeText unchanged.
        switch (Bean.orderType){
             case 1000:
                 orderTypeText.setText("接机预付费");
                 break;
             case 1001:
                 orderTypeText.setText("送机预付费");
                 break;
             case 2000:
                 orderTypeText.setText("包车预付费");
                 break;
         }

        // Both branches end with childAmount equal to childSeatsFee, so a zero fee yields 0.
        int childAmount ;
        if(Bean.childSeatsFee != 0){
             childAmount = Bean.childSeatsFee;
         }else{
             childAmount = 0;
         }
        // countLayout follows childNumber, not the fee, so a non-zero count with a zero fee still
        // shows the row with "¥ 0".
        countLayout.setVisibility(Bean.childNumber == 0 ? GONE : VISIBLE);
        simCrdeLayout.setVisibility(Bean.simCardSupport  == 0 ? GONE : VISIBLE);
        // The first price line is orderPrice with the child-seat fee taken out, e.g. orderPrice
        // 300 and childSeatsFee 50 subtract to 250, followed by a literal "0".
        textMOne.setText("¥ "+ (Bean.orderPrice - childAmount)   + "0");
        changertext.setText("儿童座椅 x " + Bean.childNumber);
        textMTwo.setText("¥ " + childAmount);
        // The discount text is written even when couponSaveMoney is empty; only the row's
        // visibility depends on it.
        discontText.setText("- ¥ "+ Bean.couponSaveMoney );
        discontLayout.setVisibility(StringUtil.isEmpty(Bean.couponSaveMoney ) ? GONE : VISIBLE);
        textMThree.setText("¥ "+ Bean.pricePayActual);

        // Runs after the simCardSupport check, so for orderSource 4001 it hides the SIM row even
        // when simCardSupport is non-zero.
        if(Bean.orderSource == 4001){ //判断是否携程
            itemInsurance.setVisibility(GONE);
            simCrdeLayout.setVisibility(GONE);
        } else {
            itemInsurance.setVisibility(VISIBLE);
        }




    }
}
