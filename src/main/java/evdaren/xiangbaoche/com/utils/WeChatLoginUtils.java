package evdaren.xiangbaoche.com.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

/**
 * Sign-in with WeChat: asks the WeChat app for an authorization code (which comes back through
 * WXEntryActivity as the WECHAT_LOGIN_CODE event), then signs in with it.
 */
public class WeChatLoginUtils {

    /**
     * Asks WeChat for the user's authorization; tells the user when WeChat is not installed.
     */
    public static void login(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.wechatAppId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.login_wechat_uninstalled_hint);
            return;
        }
        api.registerApp(AppConfig.wechatAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * Is to sign in with the authorization code WeChat gave; does nothing yet.
     */
    public static void login(Fragment fragment, String code) {
        // TODO: sign in to the backend with code (filled in by a later step).
    }
}
