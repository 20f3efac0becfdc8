/*
 * Renders the top banner of an order detail screen from an OrderBean and exposes flags that tell
 * the host which actions apply to that order. setOrderInfo is the single entry point. It resets
 * text and flags, then maps the order status to a title, subtitle, background colour and icon. It
 * then stores the bean and calls initSite, which adjusts layout and flags from the same bean. The
 * host reads the outcome through isPay, isClearOrder, isAppraise, isShowAddPay and isCtrip after
 * that call. When guideInfoFlag ends up true, showOrderInfo fills the guide panel, whose call
 * button opens a contact dialog built from the stored bean.
 */
package evdaren.xiangbaoche.com.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.OrderStatus;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.DialogUtil;
import evdaren.xiangbaoche.com.utils.ImageLoader;

/**
 * 包车订单详情页的头布局
 */

public class OrderInfoHeaderView extends LinearLayout {

    /**
     * The fields below are assigned by ButterKnife.bind in the constructor, matched to the
     * inflated layout by resource id, and stay null until then.
     */
    @BindView(R.id.order_text_one)
    TextView    orderTextOne;
    @BindView(R.id.order_text_two)
    TextView    orderTextTwo;
    @BindView(R.id.linear)
    LinearLayout linearLayout;
    @BindView(R.id.order_text_mis)
    TextView    orderTextMis;
    @BindView(R.id.order_image)
    ImageView   orderImage;
    @BindView(R.id.avatar_image)
    ImageView   avatarImage;
    @BindView(R.id.order_info_name)
    TextView    orderInfoName;
    @BindView(R.id.order_info_card)
    TextView    orderInfoCard;
    @BindView(R.id.order_info_car)
    TextView           orderInfoCar;
    @BindView(R.id.order_info_layout)
    RelativeLayout     orderInfoLayout;
    /**
     * Bean from the latest setOrderInfo call; initSite, showOrderInfo and the call-button handler
     * all read it, so none of them may run before setOrderInfo.
     */
    OrderBean orderInfo;


    /**
     * Set only in initSite when orderSource is 4001; initBoolean does not touch it.
     */
    private boolean ctripFlag = false;//是否是携程订单
    /**
     * True only for the CREATED status.
     */
    private boolean payFlag;
    /**
     * Set for CREATED, the paid and dispatching group, GUIDE_BIND and GUIDE_ARRIVED, then forced
     * back to false by initSite whenever orderSource is not 1.
     */
    private boolean clearOrderFlag;
    /**
     * True only for SERVICE_CONFIRMED, and cleared again by initSite when orderSource is 4001.
     */
    private boolean appraiseFlag;
    /**
     * Decides whether initSite fills and shows the guide panel; set for GUIDE_BIND, GUIDE_ARRIVED,
     * JOURNEY_STARTED, JOURNEY_FINISHED, SERVICE_CONFIRMED and ORDER_FINISHED.
     */
    private boolean guideInfoFlag;
    /**
     * Set by initSite from the additional-fee fields, independent of the status switch.
     */
    private boolean showAddPayFlag;

    /**
     * The layout is inflated into this view before binding, because ButterKnife.bind looks the ids
     * up among this view's children and would find none earlier.
     */
    public OrderInfoHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_order_info_header, this);
        ButterKnife.bind(this);
    }

    /**
     * 默认数据
     */
    private void initBoolean() {
        // Clearing both secondary texts matters because initSite lays out the banner by whether
        // orderTextTwo is empty, and statuses that set no subtitle would otherwise keep the
        // previous one. Background, icon and orderTextOne are not reset here.
        orderTextTwo.setText("");
        orderTextMis.setText("");
        payFlag = false;
        appraiseFlag = false;
        clearOrderFlag = false;
        guideInfoFlag = false;
        showAddPayFlag = false;
    }

    /**
     * 布局适配
     */
    private void initSite() {

        // Example: GUIDE_BIND sets a subtitle, so the row aligns to the bottom and shows it; the
        // cancelled statuses set none, so the title is centred and the empty subtitle is taken out
        // of layout with GONE.
        if (!TextUtils.isEmpty(orderTextTwo.getText().toString())) {
            linearLayout.setGravity(Gravity.BOTTOM);
            orderTextTwo.setVisibility(VISIBLE);
        } else {
            linearLayout.setGravity(Gravity.CENTER);
            orderTextTwo.setVisibility(GONE);
        }



        // Must run after the status switch, because it overrides the appraiseFlag that
        // SERVICE_CONFIRMED set.
        if (orderInfo.orderSource == 4001) {//是否为携程订单
            ctripFlag = true;
            appraiseFlag = false;//屏蔽评价
        }

        // The guide panel stays hidden for every status that does not set guideInfoFlag, such as
        // CREATED or REFUNDING.
        if (guideInfoFlag) {
            showOrderInfo();
        } else {
            orderInfoLayout.setVisibility(GONE);
        }

        // Overrides the switch: cancelling stays offered only for orders whose orderSource is 1,
        // whatever the status.
        if (orderInfo.orderSource != 1) {
            clearOrderFlag = false;//不显示
        }

        // Both conditions are needed; a fee that exists but has any other additionFeeStatus leaves
        // showAddPayFlag false.
        if (orderInfo.hasAdditionalFee && orderInfo.additionFeeStatus == 1000) {

            showAddPayFlag = true;
        }

    }
    /**
     * 显示司导信息
     */
    private void showOrderInfo() {
        // Both branches load the same guideAvatar; they differ in where the name comes from and in
        // whether the car row is shown.
        orderInfoLayout.setVisibility(VISIBLE);

        // guideRoleId 11 shows guideName, plate and car model; any other role shows
        // captainFleetName with a fixed line and hides the car row.
        if (orderInfo.guideRoleId == 11) {
            ImageLoader.load(getContext(), orderInfo.guideAvatar, avatarImage);
            orderInfoName.setText(orderInfo.guideName);
            orderInfoCard.setText("车牌 : " + orderInfo.carPlateNumber);
            orderInfoCar.setText("车型 : "+ orderInfo.carName +"  "+orderInfo.carActualTypeName);
            orderInfoCar.setVisibility(VISIBLE);
        } else {
            ImageLoader.load(getContext(), orderInfo.guideAvatar, avatarImage);
            orderInfoName.setText(orderInfo.captainFleetName);
            orderInfoCard.setText("车队服务 相见如故");
            orderInfoCar.setVisibility(GONE);
        }
    }


    public boolean isCtrip() {
        return ctripFlag;
    }

    public boolean isPay() {
        return payFlag;
    }

    public boolean isClearOrder() {
        return clearOrderFlag;
    }

    public boolean isShowAddPay() {
        return showAddPayFlag;
    }


    public boolean isAppraise() {
        return appraiseFlag;
    }

    /**
     * Bound to the guide call button. It formats the phone as "+", the area code, a space and the
     * number, so area code 86 and number 12345 give "+86 12345", and passes that with the WeChat
     * id, guide id and whole bean to DialogUtil.showPhone. orderInfo is null until setOrderInfo
     * has run.
     */
    @OnClick(R.id.order_guide_button)
    public void onViewClicked() {

        DialogUtil.showPhone(getContext(),"+"+orderInfo.guideAreaCode+" "+orderInfo.guideMobilePhone,orderInfo.guideWechat,
                orderInfo.guideId,orderInfo);
    }

    /**
     * 设置头布局信息
     */
    public void setOrderInfo(OrderBean orderInfo, String orderTime) {
        // Clears the previous call's subtitle and flags first, so the switch only has to set what
        // differs per status.
        initBoolean();
        // The raw orderStatus code is mapped through OrderStatus.getStateBythis; the switch has no
        // default, so an unlisted state leaves the texts empty and the earlier background and icon
        // in place.
        switch (OrderStatus.getStateBythis(orderInfo.orderStatus)) {
            case CREATED://刚下单的订单，待付款
                payFlag = true;
                clearOrderFlag = true;
                orderTextOne.setText("等待支付");
                // orderExpireTime is parsed with Long.valueOf, so a non-numeric value throws
                // NumberFormatException here.
                orderTextTwo.setText("请在" + DateUtils.format(Long.valueOf(orderInfo.orderExpireTime)) + "分钟内付款，逾期订单将被取消");
                setBackgroundColor(ContextCompat.getColor(getContext(),R.color.zhucolor));
                orderImage.setImageResource(R.mipmap.order_state_waiting_pay);
                break;
            case CLOSED_BY_USER_CANCEL://用户手动取消
            case CLOSED_BY_PAY_TIMEOUT://订单逾期
                orderTextOne.setText("订单已取消");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_three));
                orderImage.setImageResource(R.mipmap.order_state_order_cancle);
                break;
            case REFUNDING://退款中
                orderTextOne.setText("退款中");
                orderTextTwo.setText("退款将退回至您支付订单的账户中，到账时间以该账户通知为准。");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_three));
                orderImage.setImageResource(R.mipmap.order_state_order_cancle_content);
                break;
            case CLOSED_BY_USER_REFUND://已退款
            case COMPLAIN_REFUND://客诉退款
                orderTextOne.setText("订单已退款");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_three));
                orderImage.setImageResource(R.mipmap.order_state_order_cancle);
                break;
             case CLOSED_BY_OK_CANCEL:
                orderTextOne.setText("订单已取消");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_three));
                orderImage.setImageResource(R.mipmap.order_state_order_cancle);
                 break;
            // Three states share the dispatching banner, and only this group writes the "(派单中)"
            // suffix into orderTextMis.
            case PAYED://已付款
            case ORDER_DELIVERING:
            case STATUS_CODE_6001:
                clearOrderFlag = true;
                orderTextOne.setText("支付成功");
                orderTextTwo.setText("系统正在挑选最优司导为您服务");
                orderTextMis.setText(" (派单中)");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_two));
                orderImage.setImageResource(R.mipmap.order_state_pay_success);
                break;
            case GUIDE_BIND://师傅已接单
                clearOrderFlag = true;
                guideInfoFlag = true;
                orderTextOne.setText("司导已接单");
                orderTextTwo.setText("服务即将开始，悠行祝您旅途愉快");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_foue));
                orderImage.setImageResource(R.mipmap.order_state_order_start);
                break;
            case GUIDE_ARRIVED://师傅已到达
                guideInfoFlag = true;
                clearOrderFlag = true;
                orderTextOne.setText("司导已到达");
                orderTextTwo.setText("请及时抵达约定地点上车");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_foue));
                orderImage.setImageResource(R.mipmap.order_state_waiting_daoda);
                break;
            // Started and finished journeys share one banner and set no subtitle, so initSite
            // centres the title.
            case JOURNEY_STARTED://服务进行中
            case JOURNEY_FINISHED://结束行程
                guideInfoFlag = true;
                orderTextOne.setText("服务进行中…");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_foue));
                orderImage.setImageResource(R.mipmap.order_state_order_continued);
                break;
            case SERVICE_CONFIRMED://服务结束
                appraiseFlag = true;
                guideInfoFlag = true;
                orderTextOne.setText("服务完成");
                orderTextTwo.setText("请您对司导的服务做出评价");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_foue));
                orderImage.setImageResource(R.mipmap.order_state_order_evaluate);
                break;
            case ORDER_FINISHED://订单结束
                guideInfoFlag = true;
                orderTextOne.setText("服务完成");
                orderTextTwo.setText("感谢您的使用，悠行期待再次为您服务");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_three));
                orderImage.setImageResource(R.mipmap.order_state_order_complete);
                break;
            case STATUS_CODE_8002://客诉中
                orderTextOne.setText("客诉中…");
                orderTextTwo.setText("请耐心等待客服人员审核订单");
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.basic_orderinfo_foue));
                orderImage.setImageResource(R.mipmap.order_state_order_kesu);
                break;
        }
        // Stored after the switch, which reads the parameter, and before initSite, which reads the
        // field; moving it below initSite would make initSite use the previous bean or null.
        this.orderInfo = orderInfo;
        initSite();
    }
}
