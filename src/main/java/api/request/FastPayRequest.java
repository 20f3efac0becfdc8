/*
 * Pays an order by card in a single POST. The order id, amount, description and the card's number,
 * expiry and verification code go into params, and the reply is parsed into a RequesBeanMessage.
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

/**
 * 快捷支付
 *
 */
@HttpRequest(path = "/transaction/payeco/v1.0/c/dna/fpay",
             builder = JsonLoggedRequest.class)
public class FastPayRequest extends BaseDataRequest<RequesBeanMessage> {

    public FastPayRequest(Context context, String orderId, double amount, String orderDesc,
                          String bankCardNo, String expireAt, String cvn) {
        super(context);
        params = new HashMap<>();
        params.put("orderId",orderId);
        // amount is a primitive double, so it can't be null, unlike the boxed Double in
        // AccountPayRequest.
        params.put("amount",amount);
        params.put("orderDesc",orderDesc);
        params.put("bankCardNo",bankCardNo);
        // expireAt is stored under expiredAt, and on the next line cvn is stored under cvn2; the
        // keys differ from the parameter names.
        params.put("expiredAt",expireAt);
        params.put("cvn2",cvn);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/transaction/payeco/v1.0/c/dna/fpay",RequesBeanMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

}
