/*
 * Sends two pushes from the test backend to the signed-in demo user and follows each from receipt
 * to the screen its notification opens. Each push is waited on until the backend records it as
 * received; then the notification with that title is found and its content intent sent. An
 * order-detail route starts PickupOrderInfoActivity with the order id. A checkout route carrying a
 * fee in callUpContent starts PayActivity with that amount as price.
 */
package evdaren.xiangbaoche.com.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.MessageApi;
import evdaren.xiangbaoche.com.ChatTest;
import evdaren.xiangbaoche.com.activity.PayActivity;
import evdaren.xiangbaoche.com.activity.PickupOrderInfoActivity;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushReceiverTest extends ChatTest {

    /** Taps the push's notification and returns the screen the app starts. */
    private static Intent tap(String title) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // One-element arrays let the lambdas store what they find, since a lambda captures only
        // effectively final locals; the last notification matching the title wins.
        Notification[] found = {null};
        waitFor(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        found[0].contentIntent.send();
        Intent[] started = {null};
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    private static boolean acknowledged(JsonObject notice) {
        List<MessageApi.Push> pushes = backend.messages.pushes;
        synchronized (backend.messages) {
            for (MessageApi.Push push : pushes) {
                // Matching is by identity: a push counts only if its record is the very JsonObject
                // that push returned and it is marked received.
                if (push.record == notice && push.received) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pushesAreAcknowledgedAndTheirNotificationsOpenTheOrderOrTheBill() throws Exception {
        launchSignedIn();
        // Waiting for the message-info call shows the app has made that request before any push is
        // sent.
        waitFor(() -> backend.lastCall("/msg/app/v1.0/r/info") != null);
        String orderId = backend.orders.create(backend.store.userById(demoUserId()), 1000, new JsonObject(), 300)
                .get("orderId").getAsString();

        JsonObject detail = new JsonObject();
        detail.addProperty("SUBROUTE", "/redirect/orderDetail");
        detail.addProperty("orderId", orderId);
        JsonObject taken = backend.messages.push(demoUserId(), "司机已接单", "王师傅将为您服务", detail);
        waitFor(() -> acknowledged(taken));
        Intent order = tap("司机已接单");
        assertEquals(PickupOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderId, order.getStringExtra("OrderId"));

        JsonObject bill = new JsonObject();
        bill.addProperty("SUBROUTE", "/redirect/checkout");
        // callUpContent is JSON carried inside a string field; the order id is inserted unquoted,
        // so it is valid JSON only while the id is numeric text.
        bill.addProperty("callUpContent", "{\"orderId\":" + orderId + ",\"additionalFeeName\":\"超时等待费\",\"additionalFeeAmount\":50.0}");
        JsonObject toPay = backend.messages.push(demoUserId(), "待支付的附加费", "超时等待费 50 元", bill);
        waitFor(() -> acknowledged(toPay));
        Intent pay = tap("待支付的附加费");
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(50.0, ((OrderPayInfoBean) pay.getSerializableExtra("params")).price, 0.001);
    }
}
