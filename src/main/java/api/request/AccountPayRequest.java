/*
 * Sends one account payment as a POST: the five constructor values go into a new params map, and
 * ObjectParser reads the reply as a RequesBeanMessage. The path appears in both the annotation and
 * createParser, so a change to one needs the same change to the other.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.JsonLoggedRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

@HttpRequest(path = "/transaction/payeco/v1.0/c/accpay/pay",
             builder = JsonLoggedRequest.class)
public class AccountPayRequest extends BaseDataRequest<RequesBeanMessage> {
    public AccountPayRequest(Context context, String orderId, Double amount, String orderDesc, String paySmCode, String accountId) {
        super(context);
        params = new HashMap<>();
        params.put("orderId",orderId);
        // amount is a boxed Double, so a null argument is stored as null instead of failing at the
        // call.
        params.put("amount",amount);
        params.put("orderDesc",orderDesc);
        // paySmCode and accountId go out under the keys smCode and smId, not under their parameter
        // names.
        params.put("smCode",paySmCode);
        params.put("smId",accountId);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/transaction/payeco/v1.0/c/accpay/pay",RequesBeanMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
