/*
 * Logs in through a WeChat authorization. The constructor copies the openid, unionid, scope and
 * access token out of the JSON response into params and adds fixed source markers and two profile
 * fields. The POST at version 2 returns a UserBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.AppContextJsonRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 微信登录。
 *
 */
@HttpRequest(path = "/ucenter/wechat/rlogin",
             builder = AppContextJsonRequest.class)
public class WechatLoginRequest extends BaseDataRequest<UserBean> {

    /**
     * response must not be null: a null response fails at the first getString with a
     * NullPointerException, which the JSONException catch does not handle.
     */
    public WechatLoginRequest(Context context, JSONObject response, String openId, String headimgurl) {
        super(context);
        this.params = new HashMap<>();
        // If one of the four keys is missing, getString throws and the constructor throws
        // IllegalArgumentException instead of building a request with a partial params map.
        try {
            params.put("openid",response.getString("openid"));
            params.put("unionid",response.getString("unionid"));
            params.put("scope",response.getString("scope"));
            // The JSON key access_token is renamed to accessToken for the server.
            params.put("accessToken",response.getString("access_token"));
            // Both source markers are Strings here, while CaptchaLoginRequest sends sourceApp as
            // an Integer.
            params.put("sourceApp", "1");
            params.put("sourceChannel", "1");
            try {
                params.put("nickname", openId);
                params.put("headimgurl", headimgurl);
            }catch (NullPointerException e){
                MLog.v(e.toString());
            }

        } catch (JSONException e) {
            // The JSONException is kept as the cause, so the missing key shows in the stack trace.
            throw new IllegalArgumentException("Wechat login response lacks a required key", e);
        }
    }

    @Override
    public String getApiVersion() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/ucenter/wechat/rlogin", UserBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

}
