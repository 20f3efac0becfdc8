/*
 * POSTs an ICCID together with the user's area code and phone number to the SIM sms path through
 * the JsonLoggedRequest builder. ObjectParser reads the reply into RequesBeanMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonLoggedRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonLoggedRequest.class,
        path = "/transaction/simcard/v1.0/c/simcard/sms"

)
public class SimSmsRequest extends BaseDataRequest<RequesBeanMessage> {

    public SimSmsRequest(final Context context,
                         String iccid,
                         String userAreaCode,
                         String userMobilePhone) {
        super(context);
        params = new HashMap<>();
        // These keys are userAreaCode and userMobilePhone, unlike SimBindRequest's bindAreaCode
        // and bindMobilePhone. The values are strings stored as given, null included.
        params.put("iccid", iccid);
        params.put("userAreaCode", userAreaCode);
        params.put("userMobilePhone", userMobilePhone);
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/transaction/simcard/v1.0/c/simcard/sms", RequesBeanMessage.class);
    }
}
