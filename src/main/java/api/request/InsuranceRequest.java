/*
 * Submits an insured person's details for an order by POST through the session JSON builder.
 * ObjectParser reads the reply into RequesBeanMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonSessionRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/ocenter/v1.0/c/order/insurance", builder = JsonSessionRequest.class)
public class InsuranceRequest extends BaseDataRequest<RequesBeanMessage> {
    public InsuranceRequest(Context context, Long orderId, String name, String certifyId, String certifyNumber,
            String birthday) {
        super(context);
        params = new HashMap<>();
        // orderId is a boxed Long, so a null id is stored in the map as null.
        params.put("orderId", orderId);
        params.put("name", name);
        params.put("certifyId", certifyId);
        params.put("certifyNumber", certifyNumber);
        // A midnight time is appended, so "1990-01-01" becomes "1990-01-01 00:00:00". Through
        // string concatenation, a null birthday becomes "null 00:00:00".
        params.put("birthday", birthday + " 00:00:00");
    }

    @Override
    public String getRequestType() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/ocenter/v1.0/c/order/insurance", RequesBeanMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
