/*
 * Posts the area code, mobile, captcha and new password to reset a login password, built with
 * AppContextJsonRequest rather than an auth builder, and parses the reply as a UserBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.AppContextJsonRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

/**
 * 重置登录密码
 */
@HttpRequest(path = "/ucenter/resetpwd", builder = AppContextJsonRequest.class)
public class ResetPasswordRequest extends BaseDataRequest<UserBean> {
    public ResetPasswordRequest(Context context,String areaCode, String mobile, String captcha, String password) {
        super(context);
        // All four arguments go into params unchanged, and this class adds no fixed fields and no
        // user id.
        params = new HashMap<>();
        params.put("areaCode", areaCode);
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        params.put("password", password);
    }

    @Override
    public String getType() {
        // Type code "2", as in the other POST requests.
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/ucenter/resetpwd",UserBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
