/*
 * Changes the account's mobile number. The area code, number and captcha are POSTed through the
 * AppContextJsonRequest builder, and the reply is parsed into RequesMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.AppContextJsonRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = AppContextJsonRequest.class,
        path = "/ucenter/mobilechange"

)
public class MobileChangeRequest extends BaseDataRequest<RequesMessage> {

    public MobileChangeRequest(final Context context,
                               String areaCode,
                               String mobile,
                               String captcha) {
        super(context);
        params = new HashMap<>();
        // All three values are strings stored as given, with no check for null or empty.
        // ThirdAccountBindMobileRequest sends the same three keys plus fixed source fields.
        params.put("areaCode", areaCode);
        params.put("mobile", mobile);
        params.put("captcha", captcha);
    }

    @Override
    public String getRequestType() {
        return "2";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/ucenter/mobilechange", RequesMessage.class);
    }
}
