package evdaren.xiangbaoche.com.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import api.request.WechatLoginRequest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.fragment.BaseFragment;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sign-in with WeChat: asks the WeChat app for an authorization code (which comes back through
 * WXEntryActivity as the WECHAT_LOGIN_CODE event), then signs in with it.
 */
public class WeChatLoginUtils {
    /** A system property that points the app at another WeChat sign-in host, such as a stand-in. */
    public static final String HOST_SETTING = "xiangbaoche.wechat.host";
    private static final String WECHAT_HOST = "https://api.weixin.qq.com";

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
     * Signs in with the authorization code WeChat gave: asks WeChat's sign-in service for the
     * user's token and profile, then sends WechatLoginRequest through the fragment, whose
     * onDataRequestSucceed takes the answer. A failure posts WECHAT_LOGIN_OVER.
     */
    public static void login(final Fragment fragment, final String code) {
        final Context context = fragment.getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String host = System.getProperty(HOST_SETTING, WECHAT_HOST);
                    final JSONObject token = get(host + "/sns/oauth2/access_token?appid=" + AppConfig.wechatAppId
                            + "&code=" + code + "&grant_type=authorization_code");
                    final JSONObject user = get(host + "/sns/userinfo?access_token=" + token.getString("access_token")
                            + "&openid=" + token.getString("openid"));
                    final WechatLoginRequest request = new WechatLoginRequest(context, token,
                            user.optString("nickname"), user.optString("headimgurl"));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseFragment) fragment).requestData(request);
                        }
                    });
                } catch (Exception e) {
                    MLog.e("微信登录失败 " + e);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new EventAction(EventType.WECHAT_LOGIN_OVER));
                        }
                    });
                }
            }
        }).start();
    }

    private static JSONObject get(String url) throws IOException, JSONException {
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        JSONObject json = new JSONObject(response.body().string());
        if (json.has("errcode")) {
            throw new IOException(json.optString("errmsg"));
        }
        return json;
    }
}
