/*
 * Creates a pickup order by POSTing a PickupOrderCreation, serialized to JSON by JsonUtils,
 * through the session JSON builder. ObjectParser reads the reply into RequesMessage.
 */
package api.request;

import android.content.Context;

import app.request.JsonSessionRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.hostbean.PickupOrderCreation;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/ocenter/v1.0/c/order/pickUp", builder = JsonSessionRequest.class)
public class PickupOrderRequest extends BaseDataRequest<RequesMessage> {
    public PickupOrderRequest(Context context, PickupOrderCreation creation) {
        // The creation object is serialized once, in this constructor, so changes made to it
        // afterwards are not sent.
        super(context);
        // The creation object is sent as a JSON body built by JsonUtils. params is never set here.
        jsonBody = JsonUtils.toJson(creation);
    }

    @Override
    public String getRequestType() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        // The path is the same as the annotation's, and RequesMessage is the reply type
        // FeedbackRequest also uses.
        return new ObjectParser("/ocenter/v1.0/c/order/pickUp", RequesMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
