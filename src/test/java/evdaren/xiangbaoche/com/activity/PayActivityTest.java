/*
 * Drives PayActivity against the test backend's pay endpoints, opened through PayTestBase's
 * openPay with an OrderPayInfoBean. Each test picks a payment method and checks the request the
 * backend received, the payment it recorded, and what the pay screen or result screen shows.
 * WeChat is not installed here, and after the Alipay choice the result screen shows its failure
 * view. So the tests check only what the app sends, stores and shows.
 */
package evdaren.xiangbaoche.com.activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Call;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.SIMPayBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PayActivityTest extends PayTestBase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void payScreenShowsTheAmountAndTheMethods() {
        signIn();
        String orderId = order(1001, 300);
        // The bean's amount 300.0 appears in the price text with two decimals as 300.00.
        PayActivity pay = openPay(launch(), new OrderPayInfoBean(Long.valueOf(orderId), 300.0, 2));

        assertEquals("300.00", text(pay, R.id.choose_payment_price_tv));
        // All four method rows are visible for this order payment.
        for (int method : new int[]{R.id.choose_payment_wechat_layout, R.id.choose_payment_alipay_layout,
                R.id.choose_yinlian_layout, R.id.jingwai_layout}) {
            assertEquals(View.VISIBLE, pay.findViewById(method).getVisibility());
        }
        // WeChat is not installed here: the screen says so and starts no payment
        click(pay.findViewById(R.id.choose_payment_wechat_layout));
        assertEquals(pay.getString(R.string.login_wechat_uninstalled_hint), ShadowToast.getTextOfLatestToast());
        // Besides the hint, no pay order info is stored and no unified order call reaches the
        // backend.
        assertNull(UserEntity.getUser().getPayOrderInfo(pay));
        assertNull(backend.lastCall("/transaction/wechat/v1.0/c/pay/unifiedOrder"));
    }

    @Test
    public void weChatPayOfAnExtraFeeGetsPrepayDataAndKeepsTheOrderInfo() {
        signIn();
        String orderId = order(1000, 300);
        // Before the screen opens, the order is given an extra-fee total of 80.00 and status 5400.
        backend.orders.order(orderId).addProperty("additionFeeTotalStr", "80.00");
        backend.orders.setStatus(orderId, 5400);
        // as the pickup order's "pay the extra fee" button opens it
        PayActivity pay = openPay(launch(), new OrderPayInfoBean(Long.valueOf(orderId), Double.valueOf("80.00"), 4, 2));

        // The four-argument bean carries the fee amount 80.0 with 4 and 2, and the 4 shows up
        // again in the stored pay info below.
        click(pay.findViewById(R.id.choose_payment_wechat_layout));
        // The stored pay info appears only after the unified order call returns.
        waitFor(() -> UserEntity.getUser().getPayOrderInfo(pay) != null);

        Call unifiedOrder = backend.lastCall("/transaction/wechat/v1.0/c/pay/unifiedOrder");
        assertEquals(orderId, unifiedOrder.param("orderId"));
        // paymentType is sent as 1 here and as 0 for the plain Alipay payment below.
        assertEquals("1", unifiedOrder.param("paymentType"));
        JsonObject payment = backend.pay.paymentsOf(orderId).get(0);
        assertEquals("WECHAT", payment.get("channel").getAsString());
        assertEquals("80.00", payment.get("amount").getAsString());
        // The stored pay info joins the order id, 4 and the backend's paymentId with colons.
        assertEquals(orderId + ":4:" + payment.get("paymentId").getAsString(), UserEntity.getUser().getPayOrderInfo(pay));
        // the PayReq went to the WeChat SDK, which refuses it: WeChat is not installed here
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
    }

    @Test
    public void alipayAnswersUnpaidAndTheResultSaysSo() {
        signIn();
        String orderId = order(1001, 300);
        PayActivity pay = openPay(launch(), new OrderPayInfoBean(Long.valueOf(orderId), 300.0, 2));

        click(pay.findViewById(R.id.choose_payment_alipay_layout));
        // Choosing Alipay leads to WXPayEntryActivity, which serves here as the result screen.
        WXPayEntryActivity result = openWhenStarted(WXPayEntryActivity.class);

        Call orderString = backend.lastCall("/transaction/alipay/v1.0/c/app/orderString");
        assertEquals(orderId, orderString.param("orderId"));
        assertEquals("0", orderString.param("paymentType"));
        assertEquals("ALIPAY", backend.pay.paymentsOf(orderId).get(0).get("channel").getAsString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.defeat_view).getVisibility());
        assertEquals("查看订单", text(result, R.id.button_one));
        assertEquals("继续支付", text(result, R.id.button_two));
        // The failure view shows with its two buttons, and the backend order stays at status 1000.
        assertEquals(1000, backend.orders.order(orderId).get("orderStatus").getAsInt());
    }

    @Test
    public void simDataPlanIsOrderedBeforeItIsPaid() {
        signIn();
        MainActivity main = launch();
        // the SIM card screens keep the user's card, and the plan screen pays for a plan of it
        backend.sim.giveCard("10001", "89860117851012345678");
        // The backend gets a card and the user is given SIM card id 3001, which the bean below
        // reads back.
        UserEntity.getUser().setSIMCradId(main, "3001");
        // SIMPayBean carries set 102, that card id and price 98.0; the union-pay row is hidden for
        // this payment.
        PayActivity pay = openPay(main, new OrderPayInfoBean(new SIMPayBean(102, UserEntity.getUser().getSIMCradId(main), 98.0)));
        assertEquals("98.00", text(pay, R.id.choose_payment_price_tv));
        assertEquals(View.GONE, pay.findViewById(R.id.choose_yinlian_layout).getVisibility());

        click(pay.findViewById(R.id.choose_payment_alipay_layout));
        WXPayEntryActivity result = openWhenStarted(WXPayEntryActivity.class);

        // The plan is ordered first, with setId 102, cardId 3001 and payGateway 3000 sent along.
        Call order = backend.lastCall("/transaction/simcard/v1.0/c/orderCardSets");
        assertEquals("102", order.param("setId"));
        assertEquals("3001", order.param("cardId"));
        assertEquals("3000", order.param("payGateway"));
        assertEquals("返回首页", text(result, R.id.button_one));
        assertEquals("继续支付", text(result, R.id.button_two));
        // the plan's price is the server's own, for the first SIM order it makes
        assertEquals("98.00", backend.pay.paymentsOf("30260001").get(0).get("amount").getAsString());
    }
}
