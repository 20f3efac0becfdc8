/*
 * Places a WeChat unified order for an existing order by POSTing the order id, price and payment
 * type through the JsonSecureRequest builder. ObjectParser reads the reply into RequesWXMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonSecureRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesWXMessage;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

/**
 * app下单
 */
@HttpRequest(
        builder = JsonSecureRequest.class,
        path = "/transaction/wechat/v1.0/c/pay/unifiedOrder"

)
public class WechatUnifiedOrderRequest extends BaseDataRequest<RequesWXMessage> {

    //必填参数

    public WechatUnifiedOrderRequest(final Context context,
                                     long orderId,
                                     String orderPrice,
                                     int paymentType) {
        super(context);
        params = new HashMap<>();
        params.put("orderId", orderId);
        // orderPrice is a String here, whereas AlipayOrderStringRequest takes its amount as a
        // Double, so any formatting is up to the caller. The value is stored as given, null
        // included.
        params.put("orderPrice", orderPrice);
        // paymentType is an int, autoboxed, so it is always present, zero included.
        params.put("paymentType", paymentType);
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
        return new ObjectParser("/transaction/wechat/v1.0/c/pay/unifiedOrder", RequesWXMessage.class);
    }
}
