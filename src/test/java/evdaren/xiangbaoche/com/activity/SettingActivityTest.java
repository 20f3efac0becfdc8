/*
 * Tests the settings screen reached from My space's sixth menu row. Setting a first password and
 * changing a password both go through a dialog. answerPasswordDialog fills that dialog's text
 * fields in the order the view tree holds them, then confirms, and fieldsOf and collect find those
 * fields. Other tests check the about and feedback screens, and that an empty feedback is not
 * sent. The last test logs out and checks that My space shows the logged-out state. It also checks
 * that a later push to the former user brings no notification.
 */
package evdaren.xiangbaoche.com.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.request.CaptchaLoginRequest;
import api.request.SendCaptchaRequest;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends BackendTest {

    /** My space's menu row 5, signed in. */
    private static SettingActivity openSettings(MainActivity main) {
        // Tab 3 is My space. Its menu has to have more than five laid-out rows before row 5 can be
        // clicked with its view.
        main.setTabIndex(3);
        ListView menu = (ListView) main.findViewById(R.id.fg_space_listview);
        waitFor(() -> menu.getChildCount() > 5);
        menu.performItemClick(menu.getChildAt(5), 5, 5);
        return open(SettingActivity.class);
    }

    /** Fills the password dialog's fields in order and confirms it. */
    private static void answerPasswordDialog(String... passwords) {
        // The latest dialog is the one the settings row just opened. Its fields are filled by
        // position, so passwords[0] goes to the first field in the view tree.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText[] fields = fieldsOf(dialog.getWindow().getDecorView());
        // There can be fewer passwords than fields, as with a first password, and unfilled fields
        // stay empty. More passwords than fields would index past the array.
        for (int i = 0; i < passwords.length; i++) {
            fields[i].setText(passwords[i]);
        }
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static EditText[] fieldsOf(View root) {
        java.util.List<EditText> fields = new java.util.ArrayList<>();
        collect(root, fields);
        return fields.toArray(new EditText[0]);
    }

    /**
     * Depth-first and in child order, so fields come out in layout order. Only EditTexts are
     * collected, and plain views end the descent.
     */
    private static void collect(View view, java.util.List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    @Test
    public void newUserSetsAFirstPassword() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The captcha is sent and read back from the backend's store. This signs in a number that
        // has no password yet.
        sendAndWait(new SendCaptchaRequest(app, "86", "13922223333", 3, 0));
        signIn(new CaptchaLoginRequest(app, "86", "13922223333", backend.store.lastCode("86", "13922223333")));
        SettingActivity settings = openSettings(launch());
        // The red dot on the password row shows for this user. It has to disappear once the first
        // password is set.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.red_point1).getVisibility());

        click(settings.findViewById(R.id.setting_menu_layout7));
        // A user with no password gets a dialog that needs only the new one.
        answerPasswordDialog("first1");

        waitFor(() -> settings.findViewById(R.id.red_point1).getVisibility() == View.GONE);
        assertEquals("first1", backend.store.userByMobile("86", "13922223333").password);
    }

    @Test
    public void passwordIsChangedWithTheOldOne() {
        signIn();
        SettingActivity settings = openSettings(launch());

        click(settings.findViewById(R.id.setting_menu_layout7));
        // A user with a password must give the old one, 123456, before the new one.
        answerPasswordDialog("123456", "changed1");

        waitFor(() -> "changed1".equals(backend.store.userById("10001").password));
    }

    @Test
    public void aboutAndFeedbackOpenTheirScreensAndEmptyFeedbackIsNotSent() {
        signIn();
        SettingActivity settings = openSettings(launch());
        click(settings.findViewById(R.id.setting_menu_layout3));
        open(WeActivity.class);
        click(settings.findViewById(R.id.setting_menu_layout5));
        OpinipnActivity feedback = open(OpinipnActivity.class);

        // Submitting with the text empty must leave the backend's feedback list empty.
        click(feedback.findViewById(R.id.login_submit));
        assertTrue(backend.store.feedback.isEmpty());
        ((EditText) feedback.findViewById(R.id.edit)).setText("司机很准时");
        click(feedback.findViewById(R.id.login_submit));

        waitFor(feedback::isFinishing);
        assertEquals("司机很准时", backend.store.feedback.get(0));
    }

    @Test
    public void logOutClearsTheUserAndMySpaceShowsLoggedOut() {
        signIn();
        MainActivity main = launch();
        SettingActivity settings = openSettings(main);
        // Waiting for the message-info request lets the screen finish loading before logging out.
        waitFor(() -> backend.lastCall("/msg/app/v1.0/r/info") != null);

        click(settings.findViewById(R.id.setting_exit));

        waitFor(() -> main.findViewById(R.id.tv_login).getVisibility() == View.VISIBLE);
        assertFalse(UserEntity.getUser().isLogin(main));
        // a push for the logged-out user no longer reaches this device
        long pulls = pulls();
        backend.messages.push("10001", "司机已接单", "王师傅将为您服务", new JsonObject());
        waitFor(() -> pulls() > pulls + 1);
        assertTrue(shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    /**
     * Counts every recorded backend call to the push pull path since the test began.
     */
    private static long pulls() {
        return backend.calls().stream().filter(c -> c.path.equals("/jpush-stand-in/pull")).count();
    }
}
