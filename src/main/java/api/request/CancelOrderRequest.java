/*
 * Cancels one order by POSTing its id at API version 2 through JsonSessionRequest, and
 * ObjectParser maps the reply into a RequesMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.RequesMessage;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.JsonSessionRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 订单取消
 *
 */

@HttpRequest(path = "/ocenter/v1.0/c/order/cancel",
             builder = JsonSessionRequest.class)
public class CancelOrderRequest extends BaseDataRequest<RequesMessage> {

    public CancelOrderRequest(Context context, String orderId) {
        super(context);
        params = new HashMap<>();
        params.put("orderId",orderId);
        // cancelReason is always this fixed text; the constructor takes no reason from the caller.
        params.put("cancelReason","此字段没有对用户开放");
    }

    @Override
    public String getApiVersion() {
        // Version 2, the same as DailyOrderRequest, the other ocenter order write in this package.
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/ocenter/v1.0/c/order/cancel", RequesMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
