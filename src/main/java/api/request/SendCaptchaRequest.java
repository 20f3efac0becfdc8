/*
 * Asks the server to send an SMS captcha to a phone number. The area code, mobile and captcha type
 * always go into params, and a third-party source is added only when it is nonzero; the POST reply
 * is a RequesMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.RequesMessage;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.AppContextJsonRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 发送验证码。
 *
 */
@HttpRequest(path = "/ucenter/captcha/send",
             builder = AppContextJsonRequest.class)
public class SendCaptchaRequest extends BaseDataRequest<RequesMessage> {

    public SendCaptchaRequest(Context context, String areaCode, String mobile, int captchaType, int thirdSource) {
        super(context);
        this.params = new HashMap<>();
        params.put("areaCode",areaCode);
        params.put("mobile",mobile);
        params.put("captchaType",captchaType);
        // With thirdSource 0 the key is left out entirely. Otherwise, for example, 3 is sent as 3
        // and 10 as 0, so a 0 sent under this key can only come from 10.
        if (0 != thirdSource) {
            // source 10 is sent to the server as 0
            params.put("thirdSource", thirdSource == 10 ? 0 : thirdSource);
        }
    }

    @Override
    public String getApiVersion() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/ucenter/captcha/send", RequesMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

}
