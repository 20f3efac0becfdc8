/*
 * Creates a daily charter order by serializing a DailyOrderCreation into jsonBody and POSTing it
 * at version 2 through JsonSessionRequest. ObjectParser maps the reply into a RequesMessage.
 */
package api.request;

import android.content.Context;

import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.hostbean.DailyOrderCreation;
import evdaren.xiangbaoche.com.utils.JsonUtils;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.JsonSessionRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 包日包车订单创建
 *
 */

@HttpRequest(path = "/ocenter/v1.0/c/order/daily",
             builder = JsonSessionRequest.class)
public class DailyOrderRequest extends BaseDataRequest<RequesMessage> {

    /**
     * The whole DailyOrderCreation is serialized to JSON once, here; later changes to that object
     * do not reach jsonBody.
     */
    public DailyOrderRequest(Context context, DailyOrderCreation dailyOrderCreation) {
        super(context);
        // No params map is built here, unlike the form-style requests; the whole order goes out
        // only as this JSON string.
        jsonBody = JsonUtils.toJson(dailyOrderCreation);
    }

    @Override
    public String getApiVersion() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        // Uses ObjectParser like CancelOrderRequest, so both order writes share the RequesMessage
        // reply type.
        return new ObjectParser("/ocenter/v1.0/c/order/daily", RequesMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

}
