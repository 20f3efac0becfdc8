/*
 * Tests WXPayEntryActivity, the screen WeChat Pay returns to. A helper creates an order, gives it
 * an 80.00 extra-fee total and status 5400, and opens PayActivity for that fee. It chooses WeChat
 * Pay, waits for the stored pay order info and marks the order paid only when asked. It then opens
 * the result screen and hands it a PayResp with errCode 0. When the server holds no payment, the
 * screen queries the order and shows the failure view. When it holds one, the screen shows success
 * and a recommended line, and its home button sends the main activity to tab 0.
 */
package evdaren.xiangbaoche.com.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.PayActivity;
import evdaren.xiangbaoche.com.activity.PayTestBase;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WXPayEntryActivityTest extends PayTestBase {

    /**
     * Set by weChatPays, so the failure test can compare it with the order id the result screen
     * sent in its query.
     */
    private String orderId;

    /**
     * An extra fee of a finished pickup paid with WeChat Pay, then WeChat hands the result back to
     * the app: it starts the pay result screen and tells it the payment went through.
     */
    private WXPayEntryActivity weChatPays(MainActivity main, boolean paid) {
        orderId = order(1000, 300);
        backend.orders.order(orderId).addProperty("additionFeeTotalStr", "80.00");
        backend.orders.setStatus(orderId, 5400);
        PayActivity pay = openPay(main, new OrderPayInfoBean(Long.valueOf(orderId), 80.0, 4, 2));
        click(pay.findViewById(R.id.choose_payment_wechat_layout));
        // The pay order info is stored on the user only after the backend answers the WeChat
        // choice, so the helper waits for it before going on.
        waitFor(() -> UserEntity.getUser().getPayOrderInfo(pay) != null);
        // Only this flag decides whether the backend records the payment, because the PayResp
        // below carries errCode 0 in both cases; the screen's outcome comes from the server's
        // answer.
        if (paid) {
            backend.pay.markPaid(orderId);
        }

        // The result screen is started from the pay activity, and open hands back that started
        // instance, so onResp reaches the same activity the assertions read.
        pay.startActivity(new Intent(pay, WXPayEntryActivity.class));
        WXPayEntryActivity result = open(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        result.onResp(resp);
        return result;
    }

    private static String text(WXPayEntryActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void weChatReturnsButTheServerHasNoPayment() {
        signIn();
        WXPayEntryActivity result = weChatPays(launch(), false);

        waitFor(() -> result.findViewById(R.id.defeat_view).getVisibility() == View.VISIBLE);
        // The screen checks the payment with the server by querying this order id, even though
        // WeChat reported success.
        assertEquals(orderId, backend.lastCall("/transaction/wechat/v1.0/c/pay/queryOrder").param("orderId"));
        assertEquals(View.GONE, result.findViewById(R.id.succeed_view).getVisibility());
        assertEquals("返回首页", text(result, R.id.button_one));
        assertEquals("继续支付", text(result, R.id.button_two));
    }

    @Test
    public void paidExtraFeeShowsSuccessWithARecommendedLineAndGoesHome() {
        signIn();
        MainActivity main = launch();
        // Tab 3 is selected first, so the later tab index of 0 shows that the home button changed
        // it.
        main.setTabIndex(3);
        WXPayEntryActivity result = weChatPays(main, true);

        waitFor(() -> result.findViewById(R.id.button_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.findViewById(R.id.succeed_view).getVisibility());
        assertEquals("东京一日游", text(result, R.id.text1));
        assertEquals("东京", text(result, R.id.city_item));
        assertEquals("查看订单详情", text(result, R.id.button_two));
        assertEquals("返回首页", text(result, R.id.button_one));

        click(result.findViewById(R.id.button_one));
        assertEquals(0, main.getTabIndex());
        // The home button starts MainActivity and finishes the result screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }
}
