/*
 * Queries a WeChat payment for an order by POSTing the order id, the payment id and an optional
 * pay type through the JsonSecureRequest builder. ResponseStringParser returns the reply as a
 * String.
 */
package api.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import app.request.JsonSecureRequest;
import app.request.ResponseStringParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonSecureRequest.class,
        path = "/transaction/wechat/v1.0/c/pay/queryOrder"

)
public class WechatQueryOrderRequest extends BaseDataRequest<String> {

    public WechatQueryOrderRequest(final Context context,
                                   long orderId,
                                   String paymentId,
                                   String payType) {
        super(context);
        params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("paymentId", paymentId);
        // TextUtils.isEmpty is true for both null and "", so either leaves the payType key out
        // entirely. This if has no braces and guards only the next line.
        if(!TextUtils.isEmpty(payType))
        params.put("payType", payType);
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
        return new ResponseStringParser("/transaction/wechat/v1.0/c/pay/queryOrder");
    }
}
