/*
 * Covers the SMS-code login screen, reached from the My space tab's head view via the password
 * login. One test signs a new number in with the code the backend issued. One test checks that a
 * malformed number is refused on the device with no request sent. One test checks that the terms
 * link opens a page the server answers with status 200.
 */
package evdaren.xiangbaoche.com.activity;

import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends BackendTest {

    /** The SMS-code login, reached from the password login. */
    private static RegisterActivity openRegister() {
        MainActivity main = launch();
        // Tab 3 is My space, whose head view opens the password login when nobody is signed in.
        main.setTabIndex(3);
        click(main.findViewById(R.id.head_view));
        click(open(LoginPwdActivity.class).findViewById(R.id.verify));
        return open(RegisterActivity.class);
    }

    @Test
    public void smsCodeLoginSignsTheNumberIn() {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.login_phone)).setText("13911112222");

        click(register.findViewById(R.id.verify));
        // The code is read back from the backend's store, so the test does not need to know it in
        // advance.
        waitFor(() -> backend.store.lastCode("86", "13911112222") != null);
        // The send button turning disabled shows the screen has taken the send as done. Only then
        // is the code typed.
        waitFor(() -> !register.findViewById(R.id.verify).isEnabled());
        ((EditText) register.findViewById(R.id.login_password)).setText(backend.store.lastCode("86", "13911112222"));
        click(register.findViewById(R.id.login_submit));

        waitFor(register::isFinishing);
        assertTrue(UserEntity.getUser().isLogin(register));
        assertEquals("13911112222", UserEntity.getUser().getPhone(register));
    }

    @Test
    public void numberThatFailsTheCheckIsRefusedBeforeAnyRequest() {
        RegisterActivity register = openRegister();
        ((EditText) register.findViewById(R.id.login_phone)).setText("12345");
        // Counting the backend's calls before the tap lets the assertion below prove that no
        // request was made at all.
        int calls = backend.calls().size();

        click(register.findViewById(R.id.verify));

        assertEquals(register.getString(R.string.edit_phone_error_text_two), ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.calls().size());
    }

    @Test
    public void termsLinkOpensTheTerms() throws Exception {
        RegisterActivity register = openRegister();

        click(register.findViewById(R.id.miaoshu2));

        taiokuanActivity terms = open(taiokuanActivity.class);
        // status fetches the URL the web view last loaded; 200 means the terms page exists on the
        // test server.
        assertEquals(200, WebActivityTest.status(shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl()));
    }
}
