/*
 * Shows the amount due for the order passed in the "params" extra and lets the user pay by WeChat,
 * by Alipay or through a bank-card screen. A click on a payment row sends a server request chosen
 * by the order's payType, and onDataRequestSucceed turns the reply into a WeChat pay request or an
 * Alipay order string. Alipay runs on a worker thread and hands its result string to payHandler,
 * which records the outcome on orderPayInfo and opens the result screen. For WeChat, an
 * order/type/payment-id record is stored on the user before launching, and returningFromWxPay lets
 * the next onRestart skip its redirect to the order details.
 */
package evdaren.xiangbaoche.com.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;

import api.request.AlipayOrderStringRequest;
import api.request.SimCardSetOrderRequest;
import api.request.WechatUnifiedOrderRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.RequesWXMessage;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.bean.WXpayBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.OrderNavigation;
import evdaren.xiangbaoche.com.utils.ShareHelper;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.PriceViewUtils;
import evdaren.xiangbaoche.com.utils.PayResult;
import evdaren.xiangbaoche.com.wxapi.WXPayEntryActivity;
import evdaren.xiangbaoche.com.wxapi.WXPayLauncher;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    @BindView(R.id.choose_payment_price_tv)
    TextView choosePaymentPriceTv;
    @BindView(R.id.choose_payment_sign_tv)
    TextView choosePaymentSignTv;
    @BindView(R.id.header_right_order)
    TextView headerRightOrder;
    /**
     * Shared order state read from the launching intent; the Alipay paths overwrite orderId,
     * paymentId, price, isPaySucceed and outTradeNo, and the whole object is forwarded to the next
     * screen.
     */
    OrderPayInfoBean orderPayInfo;
    @BindView(R.id.choose_yinlian_layout)
    RelativeLayout chooseYinlianLayout;
    // 记录手机卡订单选择的是微信(0)还是支付宝(1)支付
    private int payChannel;

    /**
     * Set true only in the WechatUnifiedOrderRequest success branch and cleared by the first
     * onRestart that sees it, so exactly one return is skipped.
     */
    private Boolean returningFromWxPay = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isConstraintExit(true);

        // The launching Intent must carry an OrderPayInfoBean under "params"; every later method
        // reads orderPayInfo without a null check.
        orderPayInfo = (OrderPayInfoBean) getIntent().getExtras().getSerializable(
                "params");

        initViews();
    }

    private void initViews() {
        //订单金额
        choosePaymentPriceTv.setText(PriceViewUtils.formatPrice(orderPayInfo.price));

        EventBus.getDefault().post(new EventAction(EventType.ORDER_DETAIL_PAY, 1));

        // Clears any stored pay-order record so this screen starts with none; it is written again
        // only when a WeChat payment is launched.
        UserEntity.getUser().clearPayOrderInfo(this);

        // Types 4 and 5 hide the bank-card row and type 5 also hides the order-details button; any
        // other type keeps the layout as inflated.
        switch (orderPayInfo.type) {
            case 4:
                chooseYinlianLayout.setVisibility(View.GONE);
                break;
            case 5:
                chooseYinlianLayout.setVisibility(View.GONE);

                headerRightOrder.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        // Only Alipay order-string failures show a toast: the error data is parsed as a
        // RequesMessage and its desc shown, and any parse failure is swallowed so nothing appears.
        if (request instanceof AlipayOrderStringRequest) {
            try {
                ToastUtils.showToast(((RequesMessage) JsonUtils.fromJson(request.getData()
                        .toString(), RequesMessage.class)).desc);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof WechatUnifiedOrderRequest) {
            RequesWXMessage payBean = (RequesWXMessage) request.getData();

            // The record has the form "orderId:type:paymentId", e.g. order 123, type 1 and payment
            // "p9" give "123:1:p9".
            UserEntity.getUser().setPayOrderInfo(activity, String.valueOf(orderPayInfo.orderId + ":" + orderPayInfo.type + ":" + payBean.data.paymentId));

            WXPayLauncher.sendPayRequest(activity, payBean.data);

            // Set after WeChat is launched so that the onRestart fired when the user comes back
            // does not jump to the order details.
            returningFromWxPay = true;
        } else if (request instanceof AlipayOrderStringRequest) {
            String orderInfo = (String) ((AlipayOrderStringRequest) request)
                    .getData();

            startAlipay(orderInfo);
        } else if (request instanceof SimCardSetOrderRequest) {
            String simCardPayString;
            String simCardPayList;
            // payChannel was set by the click that sent this request: 0 parses the reply as a
            // WXpayBean, 1 reads orderId, paymentId and paymentInfo from its JSON.
            switch (payChannel) {
                case 0:
                    RequesWXMessage message = new RequesWXMessage();

                    simCardPayString = (String) ((SimCardSetOrderRequest) request).getData();

                    WXpayBean simCardWxPayBean = (WXpayBean) JsonUtils.fromJson(simCardPayString, WXpayBean.class);
                    message.data = simCardWxPayBean;
                    // The sim-card record uses the order id returned by the server, not
                    // orderPayInfo.orderId.
                    UserEntity.getUser().setPayOrderInfo(activity, String.valueOf(simCardWxPayBean.orderId + ":" + orderPayInfo.type + ":" + simCardWxPayBean.paymentId));

                    WXPayLauncher.sendPayRequest(activity, simCardWxPayBean);
                    break;
                case 1:
                    String paymentInfo = null;
                    simCardPayList = (String) ((SimCardSetOrderRequest) request).getData();

                    try {
                        JSONObject jsonObject = new JSONObject(simCardPayList);
                        // The server's order and payment ids replace the local ones so the result
                        // screen gets the new order; if parsing fails, paymentInfo stays null and
                        // startAlipay does nothing.
                        orderPayInfo.orderId = jsonObject.getLong("orderId");
                        orderPayInfo.paymentId = jsonObject.getString("paymentId");
                        paymentInfo = jsonObject.getString("paymentInfo");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    startAlipay(paymentInfo);
                    break;
            }
        }
    }

    /**
     * 跳转银行卡支付页面
     */
    private void startBankCardActivity(int mode) {
        // Forwards the order under "params" and the mode as "PayType" (1 from the bank-card row, 2
        // from the jingwai row), then finishes so Back does not return here.
        Intent intent = new Intent(this, BankCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", orderPayInfo);
        intent.putExtras(bundle);
        intent.putExtra("PayType", mode);
        startActivity(intent);
        finish();
    }

    /**
     * 启动支付宝支付
     *
     * @param orderInfo
     */
    private void startAlipay(final String orderInfo) {
        // A null or empty order string starts no thread, so no result screen opens.
        if (!TextUtils.isEmpty(orderInfo)) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(PayActivity.this);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(orderInfo, true);

                    // The result goes through payHandler because PayTask.pay blocks on the worker
                    // thread, while the result screen has to be started on the main thread that
                    // owns the handler.
                    Message msg = new Message();
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用支付接口
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // msg.obj is the raw result string returned by PayTask.pay.
            PayResult payResult = new PayResult((String) msg.obj);

            payResult.getResult();

            String resultInfo = payResult.getResultStatus();

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultInfo, "9000")) {
                // Only status 9000 marks the order paid and copies the out-trade number; every
                // other status stores false.
                orderPayInfo.isPaySucceed = true;
                orderPayInfo.outTradeNo = payResult.getOutTradeNo();
            } else if (TextUtils.equals(resultInfo, "8000")) {
                // 判断resultStatus 为“8000”则代表支付结果确认中
                orderPayInfo.isPaySucceed = false;
                MLog.v("支付结果确认中");
            } else if (TextUtils.equals(resultInfo, "4000")) {
                orderPayInfo.isPaySucceed = false;
                MLog.v("订单支付失败");
            } else if (TextUtils.equals(resultInfo, "6001")) {
                orderPayInfo.isPaySucceed = false;
                MLog.v("支付已取消");
            } else if (TextUtils.equals(resultInfo, "6002")) {
                MLog.v("网络连接出错");
                orderPayInfo.isPaySucceed = false;
            } else {
                // 其他值判断为支付失败
                MLog.v("支付失败");
                orderPayInfo.isPaySucceed = false;
            }

            // The result screen opens for every status, success or not, and this activity stays
            // open beneath it.
            startWxPayEntryActivity();

        }
    };

    /**
     * 启动支付结果页面
     */
    private void startWxPayEntryActivity() {
        // The result screen reads the order under "data", not the "params" key used by the other
        // screens.
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", orderPayInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);

        // Both a cancelled payment and ORDER_DAY_SUCCEED close this screen.
        switch (eventAction.getType()) {
            case PAY_CANCEL://支付取消
                finish();
                break;
            case ORDER_DAY_SUCCEED:
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Consumes the one-shot flag, turning true into false, so only the first restart after a
        // WeChat launch is skipped.
        if (returningFromWxPay) {
            returningFromWxPay = !returningFromWxPay;
            return;
        }

        // Type 5 only hides the button; any other type simulates a click on it, which opens the
        // order details and finishes this screen.
        switch (orderPayInfo.type) {
            case 5:

                headerRightOrder.setVisibility(View.GONE);
                break;

            default:

                headerRightOrder.performClick();
                break;
        }
    }


    @OnClick(R.id.header_right_order)
    public void onViewClicked() {
        // 点击查看订单
        Intent intent;

        // Types 1 to 3 open their own detail screens with the order under "params" and the id as
        // "OrderId"; any other type goes through OrderNavigation and returns early, since no
        // intent was built.
        switch (orderPayInfo.type) {
            case 1:
                intent = new Intent(this, PickupOrderInfoActivity.class);

                break;
            case 2:
                intent = new Intent(this, SendOrderInfoActivity.class);

                break;
            case 3:
                intent = new Intent(this, CharteredOrderInfoActivity.class);
                break;

            default:
                OrderNavigation.openOrderInfo(activity, String.valueOf(orderPayInfo.orderId), true);
                finish();
                return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", orderPayInfo);
        intent.putExtras(bundle);
        intent.putExtra("OrderId", String.valueOf(orderPayInfo.orderId));

        startActivity(intent);
        finish();
    }

    @OnClick({R.id.choose_payment_wechat_layout, R.id.choose_payment_alipay_layout, R.id.choose_yinlian_layout, R.id.jingwai_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_payment_wechat_layout:
                // 微信支付
                switch (orderPayInfo.payType) {
                    case 1:
                        // 判断用户是否安装微信客户端
                        if (!ShareHelper.getInstance(activity).isWeChatInstalled(
                                false)) {
                            // Breaking here leaves only the inner switch, so no request is sent
                            // without WeChat installed.
                            ToastUtils.showToast(R.string.login_wechat_uninstalled_hint);
                            break;
                        }

                        requestData(new WechatUnifiedOrderRequest(activity,
                                orderPayInfo.orderId, String.valueOf(orderPayInfo.price), 0));

                        break;
                    case 2:

                        // With a push message present, its prebuilt WeChat payload is used
                        // directly and no request is made; the stored record uses that message's
                        // order id.
                        if (orderPayInfo.jPushMessageBean != null) {//极光类型

                            WXpayBean wcPayBean = orderPayInfo.jPushMessageBean.getWcPayBean();
                            UserEntity.getUser().setPayOrderInfo(this, String.valueOf(orderPayInfo.jPushMessageBean.getOrderId() + ":" + orderPayInfo.type + ":" + wcPayBean.paymentId));

                            WXPayLauncher.sendPayRequest(this, wcPayBean);
                            break;
                        }
                        requestData(new WechatUnifiedOrderRequest(activity,
                                orderPayInfo.orderId, String.valueOf(orderPayInfo.price), 1));
                        break;
                    case 3:
                        requestData(new SimCardSetOrderRequest(activity, orderPayInfo.simPayBean.getSetId(), orderPayInfo.simPayBean.getCardId(), orderPayInfo.simPayBean.getSetPrice(), 2000));

                        // Tells onDataRequestSucceed to parse the sim-card reply as a WeChat
                        // payload; the sim-card request here carries 2000 and the Alipay one 3000.
                        payChannel = 0;
                        break;
                }
                break;
            case R.id.choose_payment_alipay_layout:
                // 支付宝支付
                switch (orderPayInfo.payType) {
                    case 1:
                        requestData(new AlipayOrderStringRequest(this,
                                orderPayInfo.orderId, "", "", orderPayInfo.price, "", orderPayInfo.payType - 1));
                        break;
                    case 2:

                        if (orderPayInfo.jPushMessageBean != null) {//极光类型

                            // The request then carries the push message's payment id and its
                            // additional fee amount in place of the original price.
                            orderPayInfo.paymentId = orderPayInfo.jPushMessageBean.getWcPayBean().paymentId;
                            orderPayInfo.price = orderPayInfo.jPushMessageBean.getAdditionalFeeAmount();
                        }

                        requestData(new AlipayOrderStringRequest(this,
                                orderPayInfo.orderId, "", "", orderPayInfo.price, "", orderPayInfo.payType - 1));
                        break;
                    case 3:
                        requestData(new SimCardSetOrderRequest(activity, orderPayInfo.simPayBean.getSetId(), orderPayInfo.simPayBean.getCardId(), orderPayInfo.simPayBean.getSetPrice(), 3000));

                        payChannel = 1;
                        break;
                }
                // Runs after every Alipay-row click, even for a payType that matched no case.
                UserEntity.getUser().clearPayOrderInfo(activity);

                break;

            case R.id.choose_yinlian_layout:
                // 中国银联支付

                startBankCardActivity(1);
                break;

            case R.id.jingwai_layout:

                startBankCardActivity(2);
                break;
        }
    }
}
