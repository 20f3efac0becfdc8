/*
 * Logs a user in with a phone number and an SMS captcha. The constructor fills params with the
 * area code, mobile and captcha plus fixed source markers, and the POST reply is parsed into a
 * UserBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.UserBean;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.AppContextJsonRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 验证码登录。
 *
 */
@HttpRequest(path = "/ucenter/captcha/rlogin",
             builder = AppContextJsonRequest.class)
public class CaptchaLoginRequest extends BaseDataRequest<UserBean> {

    public CaptchaLoginRequest(Context context, String areaCode, String mobile, String pwd) {
        super(context);
        this.params = new HashMap<>();
        params.put("areaCode",areaCode);
        params.put("mobile",mobile);
        // The pwd argument carries the captcha code and goes out under the captcha key.
        params.put("captcha",pwd);
        // sourceApp is stored as the Integer 1 and sourceChannel as the String "1";
        // WechatLoginRequest puts both in as Strings.
        params.put("sourceApp",1);
        params.put("sourceChannel", "1");
    }

    @Override
    public String getApiVersion() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/ucenter/captcha/rlogin", UserBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

}
