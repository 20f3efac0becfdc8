/*
 * Queries the state of one payment by sending the payment id as a String and the order id as a
 * Long, and reads the result as a PayecoPayInfoBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.PayecoPayInfoBean;

import org.xutils.http.annotation.HttpRequest;

import app.request.JsonLoggedRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

@HttpRequest(path = "/transaction/payeco/v1.0/c/payment/query",
             builder = JsonLoggedRequest.class)
public class PaymentQueryRequest2 extends BaseDataRequest<PayecoPayInfoBean> {

    public PaymentQueryRequest2(Context context, String orderPaymentId, Long orderId) {
        super(context);
        params = new HashMap<>();
        params.put("orderPaymentId",orderPaymentId);
        // orderId is a boxed Long, so a null argument is stored as null. getMethod is not
        // overridden, so the method comes from BaseDataRequest.
        params.put("orderId",orderId);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/transaction/payeco/v1.0/c/payment/query",PayecoPayInfoBean.class);
    }
}
