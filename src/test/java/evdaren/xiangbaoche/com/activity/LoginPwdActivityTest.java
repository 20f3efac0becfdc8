/*
 * Drives the password login screen against the test backend. The screen is reached from the
 * my-space tab of a launched main screen. A right password must close the screen, mark the user
 * logged in and fill in the nickname and the coupon row. A wrong one must leave the screen open,
 * keep the user logged out and show the backend's message as a toast. Both tests call
 * openFromMySpace and then submit on the screen it returns.
 */
package evdaren.xiangbaoche.com.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginPwdActivityTest extends BackendTest {

    /**
     * Tab index 3 holds the head view whose click starts LoginPwdActivity, and the screen handed
     * back by open is the one the caller fills in.
     */
    private static LoginPwdActivity openFromMySpace(MainActivity main) {
        main.setTabIndex(3);
        click(main.findViewById(R.id.head_view));
        return open(LoginPwdActivity.class);
    }

    private static void submit(LoginPwdActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // Both fields are set before the click, so the login request is sent with whatever phone
        // and password were given.
        click(login.findViewById(R.id.login_submit));
    }

    @Test
    public void passwordLoginShowsTheUserInMySpace() {
        MainActivity main = launch();
        LoginPwdActivity login = openFromMySpace(main);

        submit(login, "13800000001", "123456");

        // Finishing the screen is the sign the login went through, so the checks on the main
        // screen run only after it.
        waitFor(login::isFinishing);
        assertTrue(UserEntity.getUser().isLogin(main));
        waitFor(() -> "小明".equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
        ListView menu = (ListView) main.findViewById(R.id.fg_space_listview);
        // Row 3 of the menu holds the coupon count, so the wait also needs at least four children
        // laid out before it reads that row.
        waitFor(() -> menu.getChildCount() > 3 && "2张可用".equals(
                ((TextView) menu.getChildAt(3).findViewById(R.id.title_two)).getText().toString()));
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessageAndStays() {
        LoginPwdActivity login = openFromMySpace(launch());

        submit(login, "13800000001", "654321");

        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserEntity.getUser().isLogin(login));
    }
}
