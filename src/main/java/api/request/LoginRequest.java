/*
 * Logs in with a phone number and password by POSTing the area code, mobile and password at API
 * version 3 through AppContextJsonRequest, and reads the reply as a UserBean.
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
 * 密码登录。
 *
 */
@HttpRequest(path = "/ucenter/login",
             builder = AppContextJsonRequest.class)
public class LoginRequest extends BaseDataRequest<UserBean> {

    public LoginRequest(Context context, String areaCode, String mobile, String password) {
        super(context);
        params = new HashMap<>();
        params.put("areaCode",areaCode);
        params.put("mobile",mobile);
        // The password is put in as given. No source markers are added here, unlike
        // CaptchaLoginRequest and WechatLoginRequest.
        params.put("password",password);
    }

    @Override
    public String getApiVersion() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/ucenter/login", UserBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

}
