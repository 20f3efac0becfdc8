/*
 * Tests WeChat login, with the WeChat host setting pointed at the test backend. A shared helper
 * goes from the profile tab through password login to the register screen and taps WeChat. It
 * checks the not-installed toast, then hands WXEntryActivity a SendAuth response carrying a
 * backend-issued code. The user ends logged in with a nickname and BindPhoneActivity opens. One
 * test counts the backend login calls, and the other binds a phone number and checks the stored
 * phone and area code.
 */
package evdaren.xiangbaoche.com.wxapi;

import android.widget.EditText;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.BindPhoneActivity;
import evdaren.xiangbaoche.com.activity.LoginPwdActivity;
import evdaren.xiangbaoche.com.activity.RegisterActivity;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.utils.WeChatLoginUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WXEntryActivityTest extends BackendTest {

    @BeforeClass
    public static void pointWeChatHere() {
        // The property named by HOST_SETTING is set once for the class, before any test launches
        // an activity, and it takes the backend's url.
        System.setProperty(WeChatLoginUtils.HOST_SETTING, backend.url());
    }

    /** WeChat login from the SMS-code screen; WeChat (not installed) hands the code back. */
    private static BindPhoneActivity weChatSignIn() {
        MainActivity main = launch();
        // Tab 3 is selected so that head_view, clicked next, is on screen.
        main.setTabIndex(3);
        click(main.findViewById(R.id.head_view));
        click(open(LoginPwdActivity.class).findViewById(R.id.verify));
        click(open(RegisterActivity.class).findViewById(R.id.wx_layout));
        assertEquals(main.getString(R.string.login_wechat_uninstalled_hint), ShadowToast.getTextOfLatestToast());

        // WeChat is not installed, so the test builds the reply itself, with a code the backend
        // issued for oWx0001.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = backend.wechat.authorize("oWx0001");
        // setup creates, starts and resumes the activity, so onResp runs on a live WXEntryActivity
        // as WeChat would call it.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);

        BindPhoneActivity bind = openWhenStarted(BindPhoneActivity.class);
        assertTrue(UserEntity.getUser().isLogin(main));
        assertEquals("微信旅客", UserEntity.getUser().getNickname(main));
        return bind;
    }

    @Test
    public void weChatCodeLogsInOnceAndAnAccountWithoutPhoneBindsOne() {
        assertTrue(weChatSignIn() != null);
        // One recorded call to the rlogin path means the code from the reply was exchanged exactly
        // once.
        assertEquals(1, backend.calls().stream().filter(c -> c.path.equals("/ucenter/wechat/rlogin")).count());
    }

    @Test
    public void bindingAPhoneShowsItInTheProfile() {
        BindPhoneActivity bind = weChatSignIn();
        ((EditText) bind.findViewById(R.id.change_mobile_mobile)).setText("13977778888");
        click(bind.findViewById(R.id.change_mobile_getcode));
        // The code is sent asynchronously, so the store is polled before the code is typed into
        // the verify field.
        waitFor(() -> backend.store.lastCode("86", "13977778888") != null);
        ((EditText) bind.findViewById(R.id.change_mobile_verity)).setText(backend.store.lastCode("86", "13977778888"));
        click(bind.findViewById(R.id.change_mobile_submit));

        // A successful bind finishes the screen; only then are the phone and the 86 area code read
        // from the stored user.
        waitFor(bind::isFinishing);
        assertEquals("13977778888", UserEntity.getUser().getPhone(bind));
        assertEquals("86", UserEntity.getUser().getAreaCode(bind));
    }
}
