/*
 * Fetches user details with a GET at API version 3, sends no params, and reads the reply as a
 * User.
 */
package api.request;

import android.content.Context;

import evdaren.xiangbaoche.com.data.bean.User;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.AppContextJsonRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 获取用户详细信息
 *
 */

@HttpRequest(path = "/ucenter/userinfo",
             builder = AppContextJsonRequest.class)
public class UserInfoRequest extends BaseDataRequest<User> {

    /**
     * No params are set; the request carries only what the base class and builder add.
     */
    public UserInfoRequest(Context context) {
        super(context);
    }

    @Override
    public String getApiVersion() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/ucenter/userinfo", User.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
