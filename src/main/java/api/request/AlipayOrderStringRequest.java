/*
 * Builds the POST that asks the server for an Alipay order string for an existing order, sending
 * the order and payment fields through the JsonSecureRequest builder. ResponseStringParser reads
 * the reply rather than a bean, in line with the Object type argument.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonSecureRequest;
import app.request.ResponseStringParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

/**
 * app下单
 */
@HttpRequest(
        builder = JsonSecureRequest.class,
        path = "/transaction/alipay/v1.0/c/app/orderString"

)
public class AlipayOrderStringRequest extends BaseDataRequest<Object> {

    public AlipayOrderStringRequest(final Context context,
                                    long orderId,
                                    String outTradeNo,
                                    String productCode,
                                    Double totalAmount,
                                    String body,
                                    int paymentType) {
        super(context);
        params = new HashMap<>();
        // orderId and paymentType are primitives and are autoboxed; totalAmount is a Double and is
        // stored as null if the caller passes null.
        params.put("orderId", orderId);
        params.put("totalAmount", totalAmount);
        params.put("paymentType", paymentType);

        params.put("outTradeNo", outTradeNo);
        params.put("body", body);
        // subject is not a constructor argument, so every request sends the same fixed literal.
        params.put("subject", "示例订单");
        params.put("productCode", productCode);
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
        return new ResponseStringParser("/transaction/alipay/v1.0/c/app/orderString");
    }
}
