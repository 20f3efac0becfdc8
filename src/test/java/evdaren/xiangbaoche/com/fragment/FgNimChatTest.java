/*
 * Tests the chat tab through ChatTest, whose backend serves both the app's API and instant
 * messaging. Signed out, the tab shows a login prompt whose button keeps tab index 2 and starts
 * the password login. Logging in there hides the prompt, stores the IM user id and a non-empty
 * token, and connects. The last test sends messages and a pushed notice, removes a conversation
 * from a long-press popup and checks that a new message brings it back.
 */
package evdaren.xiangbaoche.com.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import evdaren.xiangbaoche.com.ChatTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.LoginPwdActivity;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.utils.IMObservableUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FgNimChatTest extends ChatTest {

    @Test
    public void loggedOutShowsTheLoginPromptWhoseButtonAsksToLogIn() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.tab_chat));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_layout).getVisibility());
        click(activity.findViewById(R.id.login_submit));

        assertEquals(2, activity.getTabIndex());
        assertEquals(LoginPwdActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void afterLoginTheAppRegistersWithImConnectsAndShowsTheChatList() {
        MainActivity main = launch();
        click(main.findViewById(R.id.tab_chat));
        click(main.findViewById(R.id.login_submit));
        LoginPwdActivity login = open(LoginPwdActivity.class);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        click(login.findViewById(R.id.login_submit));

        RecyclerView list = (RecyclerView) main.findViewById(R.id.travel_recyclerview);
        // Both named rows must be present before the signed-in state is checked.
        waitFor(() -> rowWithText(list, "示例出行客服") != null && rowWithText(list, "消息通知") != null);
        assertEquals(View.GONE, main.findViewById(R.id.relative_layout).getVisibility());
        assertEquals(myImId(), UserEntity.getUser().getIMUserID(main));
        assertTrue(IMObservableUtils.getInstance(main).getImConnectState());
        assertFalse(UserEntity.getUser().getImToken(main).isEmpty());
    }

    @Test
    public void theListShowsEachConversationRefreshesAndRemovesOne() {
        MainActivity main = launchSignedIn();
        click(main.findViewById(R.id.tab_chat));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.travel_recyclerview);

        // Two messages from one sender form one conversation, so only the latest text is expected
        // and the earlier one must not appear as a row of its own.
        backend.im.send("D20001", myImId(), "RC:TxtMsg", "{\"content\":\"您好，我是司机\"}");
        backend.im.send("D20001", myImId(), "RC:TxtMsg", "{\"content\":\"我已到达机场\"}");
        waitFor(() -> rowWithText(list, "我已到达机场") != null);
        // Waited for on its own, as the row may show before its sender's display name.
        waitFor(() -> hasText(rowWithText(list, "我已到达机场"), "张师傅"));
        assertNull(rowWithText(list, "您好，我是司机"));

        JsonObject extras = new JsonObject();
        extras.addProperty("SUBROUTE", "/redirect/orderDetail");
        backend.messages.push(demoUserId(), "订单已确认", "您的接机订单已确认", extras);
        // The pushed notice is fetched by pulling the list down, and its row is expected to carry
        // the unread mark.
        pullDown(list);
        waitFor(() -> rowWithText(list, "您的接机订单已确认") != null);
        assertTrue(hasText(rowWithText(list, "您的接机订单已确认"), "新"));

        rowWithText(list, "我已到达机场").performLongClick();
        // The long press opens a popup window whose content_text view removes the conversation,
        // after which its row must disappear.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.content_text));
        waitFor(() -> rowWithText(list, "我已到达机场") == null);

        // A fresh message from the removed sender must bring a row back, so removal does not block
        // later messages.
        backend.im.send("D20001", myImId(), "RC:TxtMsg", "{\"content\":\"请到3号门\"}");
        waitFor(() -> rowWithText(list, "请到3号门") != null);
    }
}
