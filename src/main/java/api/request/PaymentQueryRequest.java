package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonLoggedRequest;
import app.request.ResponseStringParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

/**
 * GETs a payment by order id and payment id through JsonLoggedRequest's builder. The long orderId is
 * boxed into the map, and the reply is a raw string.
 */
@HttpRequest(path = "/transaction/payeco/v1.0/c/acc/payment/query", builder = JsonLoggedRequest.class)
public class PaymentQueryRequest extends BaseDataRequest<Object> {
    public PaymentQueryRequest(Context context, long orderId, String orderPaymentId) {
        super(context);
        params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("orderPaymentId", orderPaymentId);
    }

    @Override
    public String getRequestType() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ResponseStringParser("/transaction/payeco/v1.0/c/acc/payment/query");
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
