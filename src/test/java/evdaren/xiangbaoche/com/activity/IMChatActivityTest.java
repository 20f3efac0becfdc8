/*
 * Tests the chat screen against the backend's IM service. It covers history and live messages from
 * a driver, sending text and images, resending after a failed send, read marks, a notification
 * while the app is in the background, being signed in elsewhere, and customer service reached by
 * two routes. Most tests make an airport pickup taken by driver D30001 and seed messages before
 * opening the chat from the chat tab. backendHas, timeRows and messages read results from the
 * backend and from the message list, and picture writes a small PNG for the album pick.
 */
package evdaren.xiangbaoche.com.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import backend.ApiError;
import backend.ImApi;
import evdaren.xiangbaoche.com.ChatTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode, so the Bitmap drawing and PNG compression in picture() produce real image
 * bytes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IMChatActivityTest extends ChatTest {

    /**
     * The driver's IM id, used by orderWithDriver and backendHas. The contact-dialog test uses
     * Trips.DRIVER instead.
     */
    private static final String DRIVER = "D30001";

    /** An airport pickup of the demo user, taken by the driver 王师傅 of im_users.json. */
    private static String orderWithDriver() {
        JsonObject fields = new JsonObject();
        fields.addProperty("pickupAirportName", "成田国际机场");
        fields.addProperty("destinationName", "东京站");
        // Creates an order of type 1000 with price 300 for the demo user. It then sets the status
        // to 3000 and has DRIVER take the order, and later tests look for that driver's row in the
        // chat tab. The new order id is returned for the card checks.
        String orderId = backend.orders.create(backend.store.userById(demoUserId()), 1000, fields, 300)
                .get("orderId").getAsString();
        backend.orders.setStatus(orderId, 3000);
        backend.trips.takeOrder(orderId, DRIVER);
        return orderId;
    }

    /** Opens the chat from its row in the chat tab. */
    private static IMChatActivity openChatFromList(MainActivity main, String rowText) {
        click(main.findViewById(R.id.tab_chat));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.travel_recyclerview);
        // The row only shows once the list has loaded, so it is polled before the click.
        waitFor(() -> rowWithText(list, rowText) != null);
        click(rowWithText(list, rowText));
        IMChatActivity chat = openWhenStarted(IMChatActivity.class);
        // The chat counts as ready only when the header shows the driver's name and the message
        // list has an adapter. Every caller opens this same driver's chat.
        waitFor(() -> "王师傅".equals(((TextView) chat.findViewById(R.id.header_title_center)).getText().toString())
                && messages(chat).getAdapter() != null);
        return chat;
    }

    private static RecyclerView messages(IMChatActivity chat) {
        return (RecyclerView) chat.findViewById(R.id.recyclerview);
    }

    /**
     * Counts the direct children that are plain TextViews, which the first test treats as the time
     * rows between messages. Only children that are currently laid out are counted.
     */
    private static int timeRows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView) {
                rows++;
            }
        }
        return rows;
    }

    /**
     * Returns true only for a message sent by the signed-in user whose type equals objectName and
     * whose content contains text. Messages from the driver never match.
     */
    private static boolean backendHas(String objectName, String text) {
        List<ImApi.ImMessage> between = backend.im.messagesBetween(myImId(), DRIVER);
        for (ImApi.ImMessage m : between) {
            if (m.from.equals(myImId()) && m.objectName.equals(objectName) && m.content.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static Uri picture() throws Exception {
        // Writes a 40 by 30 single-colour PNG to a temporary file and returns its file URI for the
        // album result.
        File file = File.createTempFile("picked", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2D8CF0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void chatWithTheDriverShowsHistorySendsTextAndImageReceivesAndOpensTheOrder() throws Exception {
        MainActivity main = launchSignedIn();
        String orderId = orderWithDriver();
        ImApi.ImMessage hello = backend.im.send(DRIVER, myImId(), "RC:TxtMsg", "{\"content\":\"您好，我是您的司机\"}");
        // Moves the greeting's sentTime ten minutes into the past, under the backend's lock. With
        // that gap the list is expected to show two time rows.
        synchronized (backend.im) {
            hello.sentTime -= 10 * 60 * 1000;
        }
        // An order card message that carries the id, price, type and route of the order made
        // above.
        backend.im.send(DRIVER, myImId(), "RC:WestripOrderMsg", "{\"orderId\":\"" + orderId
                + "\",\"orderPrice\":\"¥ 300.00\",\"orderType\":\"1000\",\"orderPlace\":\"成田国际机场 - 东京站 - 境外接机\"}");

        IMChatActivity chat = openChatFromList(main, "王师傅");
        RecyclerView list = messages(chat);
        // Waits for both history messages: the greeting and the order card reading 订单号：<orderId>.
        waitFor(() -> rowWithText(list, "您好，我是您的司机") != null && rowWithText(list, "订单号：" + orderId) != null);
        assertEquals(2, timeRows(list));

        ((EditText) chat.findViewById(R.id.edit_text)).setText("我在出口等您");
        click(chat.findViewById(R.id.button));
        // The sent text must reach the backend, and its row must show 未读.
        waitFor(() -> backendHas("RC:TxtMsg", "我在出口等您") && hasText(rowWithText(list, "我在出口等您"), "未读"));

        click(chat.findViewById(R.id.image_show_tool));
        click(chat.findViewById(R.id.picture));
        // The picture button must start an ACTION_PICK for a result. Its reply carries the
        // temporary PNG's URI, after which the backend must get an image message whose content
        // contains source.jpg.
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(chat).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture()));
        waitFor(() -> backendHas("RC:ImgMsg", "source.jpg"));

        // A live message from the driver must appear in the chat that is already open.
        backend.im.send(DRIVER, myImId(), "RC:TxtMsg", "{\"content\":\"好的，马上到\"}");
        waitFor(() -> rowWithText(list, "好的，马上到") != null);

        // Tapping the card's order_click_info starts PickupOrderInfoActivity with the order id
        // under OrderId and finishes the chat. The chat tab must still list the driver afterwards.
        click(rowWithText(list, "订单号：" + orderId).findViewById(R.id.order_click_info));
        Intent detail = nextStarted();
        assertEquals(PickupOrderInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(orderId, detail.getStringExtra("OrderId"));
        assertTrue(chat.isFinishing());
        RecyclerView chats = (RecyclerView) main.findViewById(R.id.travel_recyclerview);
        waitFor(() -> rowWithText(chats, "王师傅") != null);
    }

    @Test
    public void theDriverWhoTookTheTripIsChattedWithFromItsContactDialog() {
        MainActivity main = launchSignedIn();
        // Makes a drop-off trip through the Trips helpers, has Trips.DRIVER take it, and opens it
        // from the trips list. The order screen must show the car plate.
        String orderId = Trips.order(backend, Trips.DROP_OFF, 3000, 1);
        backend.trips.takeOrder(orderId, Trips.DRIVER);
        OrderListInfoActivity trips = Trips.openTrips(main);
        click(Trips.row(Trips.list(trips, 0), 1, 0));
        SendOrderInfoActivity info = OrderInfoActivityTest.shown(open(SendOrderInfoActivity.class));
        assertEquals("车牌 : 品川 300 あ 12-34", OrderInfoActivityTest.text(info, R.id.order_info_card));

        click(info.findViewById(R.id.order_guide_button));
        // The guide button opens a contact dialog that shows the driver's WeChat id; its im_click
        // opens the chat.
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("微信：zhang_driver", ((TextView) contact.findViewById(R.id.textvx)).getText().toString());
        click(contact.findViewById(R.id.im_click));
        IMChatActivity chat = openWhenStarted(IMChatActivity.class);
        waitFor(() -> "张师傅".equals(((TextView) chat.findViewById(R.id.header_title_center)).getText().toString()));
        // the trip is under way with this driver: the chat sends him the order's card
        waitFor(() -> backend.im.messagesBetween(myImId(), Trips.DRIVER).stream()
                .anyMatch(m -> m.objectName.equals("RC:WestripOrderMsg") && m.content.contains(orderId)));
    }

    @Test
    public void aReceivedImageOpensInThePager() {
        MainActivity main = launchSignedIn();
        orderWithDriver();
        // An image message whose remoteUri must reach the image pager as the thisuri extra when
        // the picture is tapped.
        backend.im.send(DRIVER, myImId(), "RC:ImgMsg", "{\"remoteUri\":\"http://assets.example/gate3.jpg\"}");

        IMChatActivity chat = openChatFromList(main, "王师傅");
        RecyclerView list = messages(chat);
        waitFor(() -> list.findViewById(R.id.image_view) != null);
        click(list.findViewById(R.id.image_view));

        ImagePagerActivity pager = open(ImagePagerActivity.class);
        assertEquals("http://assets.example/gate3.jpg", pager.getIntent().getStringExtra("thisuri"));
    }

    @Test
    public void aFailedSendIsResentFromItsRetryIcon() {
        MainActivity main = launchSignedIn();
        orderWithDriver();
        backend.im.send(DRIVER, myImId(), "RC:TxtMsg", "{\"content\":\"您好，我是您的司机\"}");
        IMChatActivity chat = openChatFromList(main, "王师傅");
        RecyclerView list = messages(chat);

        // The backend fails only the next send. The row must then show the image_bug retry icon,
        // and nothing may be stored in the backend.
        backend.im.failNextSend();
        ((EditText) chat.findViewById(R.id.edit_text)).setText("航班晚点半小时");
        click(chat.findViewById(R.id.button));
        waitFor(() -> rowWithText(list, "航班晚点半小时") != null
                && rowWithText(list, "航班晚点半小时").findViewById(R.id.image_bug).getVisibility() == View.VISIBLE);
        assertFalse(backendHas("RC:TxtMsg", "航班晚点半小时"));

        // Tapping the icon sends again: the message must reach the backend, the row must show 未读,
        // and the icon must be hidden.
        click(rowWithText(list, "航班晚点半小时").findViewById(R.id.image_bug));
        waitFor(() -> backendHas("RC:TxtMsg", "航班晚点半小时") && hasText(rowWithText(list, "航班晚点半小时"), "未读"));
        assertEquals(View.GONE, rowWithText(list, "航班晚点半小时").findViewById(R.id.image_bug).getVisibility());
    }

    @Test
    public void customerServiceOpensFromItsRowAndFromTheContactPopup() {
        MainActivity main = launchSignedIn();
        click(main.findViewById(R.id.tab_chat));
        RecyclerView chats = (RecyclerView) main.findViewById(R.id.travel_recyclerview);
        // No order is made in this test, yet the customer-service row must be listed.
        waitFor(() -> rowWithText(chats, "示例出行客服") != null);
        click(rowWithText(chats, "示例出行客服"));
        IMChatActivity service = openWhenStarted(IMChatActivity.class);
        assertEquals("示例出行客服", ((TextView) service.findViewById(R.id.header_title_center)).getText().toString());
        waitFor(() -> messages(service).getAdapter() != null);
        ((EditText) service.findViewById(R.id.edit_text)).setText("我想改签");
        click(service.findViewById(R.id.button));
        // Exactly one message must go to AppConfig.customerServiceId, and the backend must record
        // it as type CUSTOMER_SERVICE.
        waitFor(() -> backend.im.messagesBetween(myImId(), AppConfig.customerServiceId).size() == 1);
        assertEquals("CUSTOMER_SERVICE", backend.im.messagesBetween(myImId(), AppConfig.customerServiceId).get(0).type);
        service.finish();

        // Second route to customer service: the pickup booking, then the fragment at index 1 after
        // the right tab, an airport search with no match, the empty text, and the link in the
        // popup it opens.
        main.setTabIndex(0);
        waitFor(() -> main.findViewById(R.id.pickup) != null);
        click(main.findViewById(R.id.pickup));
        AeroplaneMainActivity booking = open(AeroplaneMainActivity.class);
        click(booking.findViewById(R.id.widget_action_bar_right));
        click(booking.getFragmentList().get(1).getView().findViewById(R.id.ariports_View));
        AriportsListActivity airports = open(AriportsListActivity.class);
        ListView airportList = (ListView) airports.findViewById(R.id.country_lvcountry);
        waitFor(() -> airportList.getAdapter() != null && airportList.getChildCount() > 0);
        ((EditText) airports.findViewById(R.id.head_search)).setText("没有这个机场");
        View noAirport = airports.findViewById(R.id.empty_layout_text);
        waitFor(() -> noAirport.isShown());
        click(noAirport);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.link));
        // The reopened chat must show the earlier 我想改签 and must receive the new reply from the
        // service.
        IMChatActivity again = openWhenStarted(IMChatActivity.class);
        RecyclerView list = messages(again);
        waitFor(() -> rowWithText(list, "我想改签") != null);
        backend.im.send(AppConfig.customerServiceId, myImId(), "RC:TxtMsg", "{\"content\":\"请提供订单号\"}");
        waitFor(() -> rowWithText(list, "请提供订单号") != null);
    }

    @Test
    public void aMessageInTheBackgroundMakesANotificationThatOpensTheChat() throws Exception {
        MainActivity main = launchSignedIn();
        String orderId = orderWithDriver();
        // Reports this process as cached to the ActivityManager shadow, so the app counts as in
        // the background when the order card arrives.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                main.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        backend.im.send(DRIVER, myImId(), "RC:WestripOrderMsg", "{\"orderId\":\"" + orderId + "\",\"orderType\":\"1000\"}");
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("王师傅", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification is titled with the driver's name and shows a fixed text for an order
        // card, not the message content.
        assertEquals("[28旅途订单消息,请点击查看]", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent must open the driver's chat with the order card in it.
        notification.contentIntent.send();
        IMChatActivity chat = open(IMChatActivity.class);
        waitFor(() -> "王师傅".equals(((TextView) chat.findViewById(R.id.header_title_center)).getText().toString()));
        waitFor(() -> rowWithText(messages(chat), "订单号：" + orderId) != null);
    }

    @Test
    public void signedInElsewhereTheChatClosesAndTheUserIsSignedOut() {
        MainActivity main = launchSignedIn();
        orderWithDriver();
        backend.im.send(DRIVER, myImId(), "RC:TxtMsg", "{\"content\":\"您好，我是您的司机\"}");
        IMChatActivity chat = openChatFromList(main, "王师傅");

        // Kicking this IM id must finish the chat, show the toast, sign the user out, and show
        // relative_layout on the main screen.
        backend.im.kick(myImId());

        waitFor(chat::isFinishing);
        assertEquals("您的账号在在其他设备上登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserEntity.getUser().isLogin(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_layout).getVisibility());
    }

    @Test
    public void aMessageToTheOpenChatIsMarkedReadAtOnce() {
        MainActivity main = launchSignedIn();
        orderWithDriver();
        backend.im.send(DRIVER, myImId(), "RC:TxtMsg", "{\"content\":\"您好，我是您的司机\"}");
        IMChatActivity chat = openChatFromList(main, "王师傅");

        ImApi.ImMessage reply = backend.im.send(DRIVER, myImId(), "RC:TxtMsg", "{\"content\":\"好的，马上到\"}");
        waitFor(() -> rowWithText(messages(chat), "好的，马上到") != null);
        // Polls the message's read flag under the backend's lock, the same lock the first test
        // takes when it edits sentTime.
        waitFor(() -> {
            synchronized (backend.im) {
                return reply.read;
            }
        });
    }

    @Test
    public void aChatWhoseHistoryFailsStillOpensAndSends() {
        MainActivity main = launchSignedIn();
        orderWithDriver();
        backend.im.send(DRIVER, myImId(), "RC:TxtMsg", "{\"content\":\"您好，我是您的司机\"}");
        // Every history request now fails with 503. The chat must still open, and a sent text must
        // still reach the backend.
        backend.on("POST /im/history", call -> {
            throw new ApiError(503, "服务繁忙");
        });
        IMChatActivity chat = openChatFromList(main, "王师傅");

        ((EditText) chat.findViewById(R.id.edit_text)).setText("我在出口等您");
        click(chat.findViewById(R.id.button));
        waitFor(() -> backendHas("RC:TxtMsg", "我在出口等您"));
    }
}
