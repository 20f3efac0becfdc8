/*
 * Binds a mobile number to a third-party login. The caller's area code, number and captcha are
 * POSTed through the AppContextJsonRequest builder together with fixed source fields and the
 * stored openid, and the reply is parsed into RequesMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.AppContextJsonRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = AppContextJsonRequest.class,
        path = "/ucenter/thirdaccount/bindMobile"

)
public class ThirdAccountBindMobileRequest extends BaseDataRequest<RequesMessage> {

    public ThirdAccountBindMobileRequest(final Context context,
                                         String areaCode,
                                         String mobile,
                                         String captcha) {
        super(context);
        params = new HashMap<>();
        params.put("areaCode", areaCode);
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        // thirdSource and sourceApp are put as the integer 1, while sourceChannel is the string
        // "1". Each goes into the map with the type shown, so changing a literal's type changes
        // what is sent.
        params.put("thirdSource", 1);
        // The openid is read from the stored user when the request is constructed, so a change to
        // that user afterwards does not reach this request.
        params.put("openid", UserEntity.getUser().getOpenid(context));
        params.put("sourceApp", 1);
        params.put("sourceChannel", "1");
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
        return new ObjectParser("/ucenter/thirdaccount/bindMobile", RequesMessage.class);
    }
}
