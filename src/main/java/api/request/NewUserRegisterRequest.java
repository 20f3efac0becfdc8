/*
 * Registers a new user from a phone number, area code and captcha, posting them with three fixed
 * source and activity values and reading the created user back as a UserBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonAuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/market/coupon/v1.0/cApp/api/newUser/register", builder = JsonAuthRequest.class)
public class NewUserRegisterRequest extends BaseDataRequest<UserBean>{
    public NewUserRegisterRequest(Context context,String captcha, String mobile, String areaCode) {
        super(context);
        // Unlike the other coupon requests, no userId is sent, and the three argument strings go
        // in unchanged.
        params = new HashMap<>();
        params.put("captcha", captcha);
        params.put("mobile", mobile);
        params.put("areaCode", areaCode);
        // These three values are constants in the request body, not arguments.
        params.put("sourceChannel", "1");//来源渠道
        params.put("sourceApp", "1");//来源应用
        params.put("activityType", "2");//活动类型
    }

    @Override
    public String getType() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/market/coupon/v1.0/cApp/api/newUser/register",UserBean.class);
    }
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
