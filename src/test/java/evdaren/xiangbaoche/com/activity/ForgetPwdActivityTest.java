/*
 * Resets the password through the forgot-password screen, reached from the login screen, using the
 * verification code that the backend store saved for +86 13800000001. The test then signs in on
 * the login screen, still open underneath, with the new password and checks that the user is
 * logged in.
 */
package evdaren.xiangbaoche.com.activity;

import android.widget.EditText;

import org.junit.Test;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

import static org.junit.Assert.assertTrue;

public class ForgetPwdActivityTest extends BackendTest {

    @Test
    public void newPasswordWorksForTheNextLogin() {
        MainActivity main = launch();
        // Tab 3 is the tab whose head_view opens the password login screen.
        main.setTabIndex(3);
        click(main.findViewById(R.id.head_view));
        LoginPwdActivity login = open(LoginPwdActivity.class);
        click(login.findViewById(R.id.forget_pwd));
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);

        ((EditText) forget.findViewById(R.id.login_phone)).setText("13800000001");
        click(forget.findViewById(R.id.verify));
        // The verify tap makes the backend save a code. The test polls the store until one is
        // there and types it into the code field.
        waitFor(() -> backend.store.lastCode("86", "13800000001") != null);
        ((EditText) forget.findViewById(R.id.login_password)).setText(backend.store.lastCode("86", "13800000001"));
        ((EditText) forget.findViewById(R.id.pwdedit)).setText("newpass1");
        click(forget.findViewById(R.id.login_submit));
        waitFor(forget::isFinishing);

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("newpass1");
        // The login uses the same login screen that opened the reset, which must finish once the
        // new password is accepted.
        click(login.findViewById(R.id.login_submit));
        waitFor(login::isFinishing);
        assertTrue(UserEntity.getUser().isLogin(login));
    }
}
