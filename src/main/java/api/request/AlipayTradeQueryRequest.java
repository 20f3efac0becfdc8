/*
 * Queries the state of an Alipay payment for an order by POSTing two fields through the
 * JsonSecureRequest builder; ResponseStringParser reads the raw reply.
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

@HttpRequest(
        builder = JsonSecureRequest.class,
        path = "/transaction/alipay/v1.0/c/app/tradeQuery"

)
public class AlipayTradeQueryRequest extends BaseDataRequest<Object> {

    //必填参数

    public AlipayTradeQueryRequest(final Context context,
                                   long orderId,
                                   String paymentId) {
        super(context);
        params = new HashMap<>();
        params.put("orderId", orderId);
        // The paymentId argument is sent under the key outTradeNo, the same key
        // AlipayOrderStringRequest uses for its outTradeNo argument.
        params.put("outTradeNo", paymentId);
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
        return new ResponseStringParser("/transaction/alipay/v1.0/c/app/tradeQuery");
    }
}
