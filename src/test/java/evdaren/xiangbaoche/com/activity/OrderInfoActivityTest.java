/*
 * Opens each kind of order from the trips list and checks the matching detail screen, its texts
 * and the order id copy button. It also checks that a push notification about an order opens the
 * same detail screen. Orders are seeded through the Trips helpers, and the last one seeded appears
 * at row 0 of the all-trips list. Two tests drive the cancel flow: the cancel button opens one
 * popup whose content text leads to a second one holding the confirm button. They then check the
 * refund shown and the backend's new status.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import androidx.test.platform.app.InstrumentationRegistry;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.receiver.PushReceiver;

import static evdaren.xiangbaoche.com.activity.Trips.CHARTER;
import static evdaren.xiangbaoche.com.activity.Trips.DROP_OFF;
import static evdaren.xiangbaoche.com.activity.Trips.PICKUP;
import static evdaren.xiangbaoche.com.activity.Trips.list;
import static evdaren.xiangbaoche.com.activity.Trips.order;
import static evdaren.xiangbaoche.com.activity.Trips.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderInfoActivityTest extends BackendTest {

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the detail screen shows its order. */
    static <T extends android.app.Activity> T shown(T screen) {
        waitFor(() -> screen.findViewById(R.id.order_scrollview).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void eachOrderOpensTheDetailOfItsType() {
        signIn();
        String pickup = order(backend, PICKUP, 1000, 3);
        String dropOff = order(backend, DROP_OFF, 5100, 2);
        order(backend, CHARTER, 7100, -3);
        OrderListInfoActivity trips = Trips.openTrips(launch());
        RecyclerView all = list(trips, 0);

        // Row 2 of three is the pickup order, seeded first; the charter, seeded last, sits at row
        // 0.
        click(row(all, 3, 2));
        PickupOrderInfoActivity pickupInfo = shown(open(PickupOrderInfoActivity.class));
        assertEquals("等待支付", text(pickupInfo, R.id.order_text_one));
        assertEquals(pickup, text(pickupInfo, R.id.orderid));
        assertEquals("航班：NH920 上海 - 东京", text(pickupInfo, R.id.flightinfo));
        assertEquals("¥ 680.00", text(pickupInfo, R.id.money_text));
        assertEquals(View.VISIBLE, pickupInfo.findViewById(R.id.bottom_View).getVisibility());
        // The copy button puts the order id on the system clipboard, which is read back below
        // through the application's ClipboardManager.
        click(pickupInfo.findViewById(R.id.orderid_copy));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pickup, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(row(all, 3, 1));
        SendOrderInfoActivity sendInfo = shown(open(SendOrderInfoActivity.class));
        assertEquals("司导已接单", text(sendInfo, R.id.order_text_one));
        assertEquals("张师傅", text(sendInfo, R.id.order_info_name));
        assertEquals("新宿王子酒店", text(sendInfo, R.id.start));

        click(row(all, 3, 0));
        CharteredOrderInfoActivity charterInfo = shown(open(CharteredOrderInfoActivity.class));
        assertEquals("服务完成", text(charterInfo, R.id.order_text_one));
        assertEquals("去评价", text(charterInfo, R.id.next_text));
        assertEquals("东京 - 箱根", text(charterInfo, R.id.city));

        // a notice about the drop-off, opened from the notification bar
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.MSG_ID", "1")
                .putExtra("cn.jpush.android.EXTRA", "{\"extrasKey\":\"{\\\"SUBROUTE\\\":\\\"/redirect/orderDetail\\\",\\\"orderId\\\":\\\"" + dropOff + "\\\"}\"}");
        // The extra is JSON whose extrasKey value is itself a JSON string, so its quotes are
        // escaped twice. Inside it, SUBROUTE and orderId point at the drop-off order. The receiver
        // is called directly with the application context.
        new PushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        // No test click starts this screen, so openWhenStarted picks it up once the receiver has
        // started it.
        SendOrderInfoActivity fromPush = shown(openWhenStarted(SendOrderInfoActivity.class));
        assertEquals(dropOff, text(fromPush, R.id.orderid));
    }

    @Test
    public void cancellingWithinADayRefundsHalfAndTheListsFollow() {
        signIn();
        String orderId = order(backend, PICKUP, 5100, 0.5);
        OrderListInfoActivity trips = Trips.openTrips(launch());
        click(trips.findViewById(R.id.travel_tab3_layout));
        // The third tab (list index 2) holds only this pickup order, at row 0.
        click(row(list(trips, 2), 1, 0));
        PickupOrderInfoActivity info = shown(open(PickupOrderInfoActivity.class));

        click(info.findViewById(R.id.quxiaotext));
        // The first popup's content text leads to a second popup, fetched fresh through
        // latestPopup.
        click(latestPopup().findViewById(R.id.content_text));
        View cancel = latestPopup();
        // For this pickup order the confirm popup shows the clear_order_pickup_two string, while
        // in the drop-off test below the same view is hidden.
        assertEquals(info.getString(R.string.clear_order_pickup_two), ((TextView) cancel.findViewById(R.id.person_info_nick_text)).getText().toString());
        click(cancel.findViewById(R.id.button_ok));

        waitFor(() -> cancel.findViewById(R.id.order_end_layout2).getVisibility() == View.VISIBLE);
        // The backend's stored status for the order becomes 9002 once the cancel call has gone
        // through.
        assertEquals(9002, backend.orders.order(orderId).get("orderStatus").getAsInt());
        waitFor(() -> "订单已取消".equals(text(info, R.id.order_text_one)));
        // 340.00 is half of the 680.00 the pickup detail shows as its price.
        assertEquals("¥ 340.00", text(info, R.id.clear_price));
        assertEquals(View.GONE, info.findViewById(R.id.quxiaotext).getVisibility());

        // back on the lists
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(trips);
        waitFor(() -> Trips.empty(trips, 2).getVisibility() == View.VISIBLE);
        // The order leaves the third tab, which shows its empty view, while the all-trips row
        // stays but shows the cancelled status.
        waitFor(() -> "已取消".equals(((TextView) row(list(trips, 0), 1, 0).findViewById(R.id.travel_item_status)).getText().toString()));
    }

    @Test
    public void cancellingBeforeADriverTakesTheOrderRefundsInFull() {
        signIn();
        order(backend, DROP_OFF, 3000, 0.2);
        OrderListInfoActivity trips = Trips.openTrips(launch());
        click(row(list(trips, 0), 1, 0));
        SendOrderInfoActivity info = shown(open(SendOrderInfoActivity.class));

        click(info.findViewById(R.id.quxiaotext));
        click(latestPopup().findViewById(R.id.content_text));
        View cancel = latestPopup();
        // No notice text here, unlike the pickup case, and the refund below is the full 680.00.
        assertEquals(View.GONE, cancel.findViewById(R.id.person_info_nick_text).getVisibility());
        click(cancel.findViewById(R.id.button_ok));

        waitFor(() -> "订单已取消".equals(text(info, R.id.order_text_one)));
        assertEquals("¥ 680.00", text(info, R.id.clear_price));
    }

    /**
     * Robolectric's shadow of the application keeps the last popup window shown; this returns its
     * content view.
     */
    static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
