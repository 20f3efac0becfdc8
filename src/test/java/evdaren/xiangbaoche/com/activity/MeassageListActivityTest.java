/*
 * Seeds the test backend with eleven messages for the demo user: one tied to a pickup order, one
 * to an extra-fee bill and nine plain ones. It then opens the notice list from the chat tab and
 * checks paging and where each row leads. The first page holds ten rows, and swipeUp drags the
 * list past its end to pull the next page, which brings in the bill that was pushed first.
 * Clicking a row marks it read on screen and in the backend. It then starts the order detail or
 * the pay screen with values taken from that message's extras.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import evdaren.xiangbaoche.com.ChatTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;

import static org.junit.Assert.assertEquals;

public class MeassageListActivityTest extends ChatTest {

    /**
     * The tests set SUBROUTE in these extras to steer which screen a row opens.
     */
    private static JsonObject redirect(String subRoute) {
        JsonObject extras = new JsonObject();
        extras.addProperty("SUBROUTE", subRoute);
        return extras;
    }

    /** Swipes the list up, as the user does to see what is below. */
    private static void swipeUp(View list) {
        long time = SystemClock.uptimeMillis();
        // Touches start at the bottom centre and each move goes a full list height further up, so
        // ten moves drag far past any page end. For a height of 800 the last move lands at y = 790
        // - 8000.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, y - i * list.getHeight(), 0));
        }
        // held still before lifting: the list stops where it was dragged to
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_MOVE, x, y - 10 * list.getHeight(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 1010, MotionEvent.ACTION_UP, x, y - 10 * list.getHeight(), 0));
        // Runs what the touches posted to the main looper before the caller starts waiting.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagesOfMessagesEachMarkedReadAndOpeningItsOrderOrBill() {
        signIn();
        JsonObject fields = new JsonObject();
        String orderId = backend.orders.create(backend.store.userById(demoUserId()), 1000, fields, 300)
                .get("orderId").getAsString();
        JsonObject bill = redirect("/redirect/checkout");
        // callUpContent is itself a JSON string nested in the extras. It carries the order id, fee
        // name and amount that the pay screen later reads back as orderId and price 50.0.
        bill.addProperty("callUpContent", "{\"orderId\":" + orderId + ",\"additionalFeeName\":\"超时等待费\",\"additionalFeeAmount\":50.0}");
        backend.messages.push(demoUserId(), "待支付的附加费", "超时等待费 50 元", bill);
        // Nine more notices bring the total to eleven, one past the first page of ten.
        for (int i = 1; i <= 9; i++) {
            backend.messages.push(demoUserId(), "优惠活动", "优惠券第" + i + "期", redirect("/redirect/home"));
        }
        JsonObject detail = redirect("/redirect/orderDetail");
        detail.addProperty("orderId", orderId);
        // Pushed last, this message is the one found on the first page. The object returned later
        // shows messageStatus 1, so it follows the backend's record.
        JsonObject confirmed = backend.messages.push(demoUserId(), "订单已确认", "您的接机订单已确认", detail);

        MainActivity main = launchSignedIn();
        click(main.findViewById(R.id.tab_chat));
        RecyclerView chats = (RecyclerView) main.findViewById(R.id.travel_recyclerview);
        waitFor(() -> rowWithText(chats, "消息通知") != null);
        click(rowWithText(chats, "消息通知"));
        MeassageListActivity messages = open(MeassageListActivity.class);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.list);
        // Ten rows means the first page loaded while the bill stayed off it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        View top = rowWithText(list, "您的接机订单已确认");
        click(top);
        // The row's marker image turning invisible is the on-screen sign that the click marked it
        // read.
        waitFor(() -> top.findViewById(R.id.image).getVisibility() == View.INVISIBLE);
        assertEquals(1, confirmed.get("messageStatus").getAsInt());
        // A one-slot array lets the lambda keep the intent it polled for.
        Intent[] opened = {null};
        waitFor(() -> (opened[0] = nextStarted()) != null);
        assertEquals(PickupOrderInfoActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(orderId, opened[0].getStringExtra("OrderId"));

        swipeUp(list);
        // The first swipe pulls the second page, adding only the eleventh message.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // A second swipe brings the new last row into view so it can be found and clicked.
        swipeUp(list);
        waitFor(() -> rowWithText(list, "超时等待费 50 元") != null);
        click(rowWithText(list, "超时等待费 50 元"));
        PayActivity pay = open(PayActivity.class);
        OrderPayInfoBean params = (OrderPayInfoBean) pay.getIntent().getSerializableExtra("params");
        // The pay screen's bean carries the order id and fee amount that were nested in
        // callUpContent.
        assertEquals(Long.valueOf(orderId), params.orderId);
        assertEquals(50.0, params.price, 0.001);
    }
}
