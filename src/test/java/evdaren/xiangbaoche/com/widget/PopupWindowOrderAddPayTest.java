/*
 * Covers extra fees on a chartered order. Two fees of 120 and 30 are added in the backend, and the
 * order detail screen lists them and shows its add-pay bar. Tapping the bar's info text opens a
 * focusable popup that totals 150.00 and lists each fee. Paying from the popup starts PayActivity
 * with the order id, amount and type codes, finishes the detail screen and closes the popup. After
 * Alipay is chosen and the backend marks the order paid, the reopened detail shows the fee as paid
 * and hides the pay bar.
 */
package evdaren.xiangbaoche.com.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.CharteredOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.OrderListInfoActivity;
import evdaren.xiangbaoche.com.activity.PayActivity;
import evdaren.xiangbaoche.com.activity.Trips;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.wxapi.WXPayEntryActivity;

import static evdaren.xiangbaoche.com.activity.Trips.CHARTER;
import static evdaren.xiangbaoche.com.activity.Trips.list;
import static evdaren.xiangbaoche.com.activity.Trips.order;
import static evdaren.xiangbaoche.com.activity.Trips.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PopupWindowOrderAddPayTest extends BackendTest {

    private static String text(View root, int id) {
        // A NullPointerException follows if no view under root has the id, and a
        // ClassCastException if that view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void extraFeesAreListedAndPaidTogether() {
        signIn();
        String orderId = order(backend, CHARTER, 5400, -1);
        // The 120 and 30 fees are the parts of the 150 that the popup shows as ¥150.00 and
        // PayActivity receives as price 150.0.
        backend.trips.addFee(orderId, "超时服务 2 小时", 1, 120);
        backend.trips.addFee(orderId, "高速费", 2, 30);
        OrderListInfoActivity trips = Trips.openTrips(launch());
        click(row(list(trips, 0), 1, 0));
        CharteredOrderInfoActivity info = openWhenStarted(CharteredOrderInfoActivity.class);
        waitFor(() -> info.findViewById(R.id.bottom_add_pay).getVisibility() == View.VISIBLE);
        // The detail screen's fee layout holds one child per added fee, so two fees give two
        // children.
        assertEquals(2, ((ViewGroup) info.findViewById(R.id.parent_item_layout)).getChildCount());

        click(info.findViewById(R.id.bottom_add_pay_info_text));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View popup = window.getContentView();
        // the popup takes focus, so Back closes it first
        assertEquals(0, ((WindowManager.LayoutParams) popup.getRootView().getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        assertEquals("¥150.00", text(popup, R.id.amount));
        assertEquals("待支付", text(popup, R.id.value_text));
        ViewGroup items = (ViewGroup) popup.findViewById(R.id.parent_item_layout);
        assertEquals("超时服务 2 小时", text(items.getChildAt(0), R.id.info_text));
        // The second row's value is the 30 fee, written with a space after the currency sign,
        // unlike the popup's total.
        assertEquals("¥ 30.00", text(items.getChildAt(1), R.id.value_text));

        click(popup.findViewById(R.id.bottom_add_pay));
        PayActivity pay = open(PayActivity.class);
        OrderPayInfoBean bean = (OrderPayInfoBean) pay.getIntent().getSerializableExtra("params");
        // The backend returns the order id as a String, so it is parsed with Long.valueOf before
        // being compared with the bean's numeric id.
        assertEquals(Long.valueOf(orderId), bean.orderId);
        assertEquals(150.0, bean.price, 0.001);
        // Type 4 and pay type 2 are the same values WXPayEntryActivityTest passes to
        // OrderPayInfoBean when it opens PayActivity for an extra fee itself.
        assertEquals(4, bean.type);
        assertEquals(2, bean.payType);
        assertTrue(info.isFinishing());
        assertFalse(window.isShowing());

        // paid with Alipay; the provider's notice marks the fee paid
        click(pay.findViewById(R.id.choose_payment_alipay_layout));
        // Choosing Alipay still leads to WXPayEntryActivity being started; the test waits for it
        // before the backend records the payment.
        openWhenStarted(WXPayEntryActivity.class);
        backend.pay.markPaid(orderId);
        // The trips activity opened at the start is reused, and a fresh detail screen opens for
        // the same row.
        click(row(list(trips, 0), 1, 0));
        CharteredOrderInfoActivity paid = openWhenStarted(CharteredOrderInfoActivity.class);
        // The detail loads asynchronously, so the paid label is polled before the pay bar is
        // checked as gone.
        waitFor(() -> "已支付".equals(text(paid.findViewById(R.id.order_add_pay_view), R.id.createTimeText)));
        assertEquals(View.GONE, paid.findViewById(R.id.bottom_add_pay).getVisibility());
    }
}
