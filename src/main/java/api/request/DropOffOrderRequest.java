/*
 * Creates a drop-off order. In the constructor, JsonUtils serializes the whole
 * DropOffOrderCreation bean to JSON, which is POSTed through the JsonSessionRequest builder.
 * ObjectParser maps the reply to RequesMessage.
 */
package api.request;

import android.content.Context;

import app.request.JsonSessionRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.hostbean.DropOffOrderCreation;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonSessionRequest.class,
        path = "/ocenter/v1.0/c/order/dropOff"

)
public class DropOffOrderRequest extends BaseDataRequest<RequesMessage> {

    public DropOffOrderRequest(final Context context,
                               DropOffOrderCreation dropOff) {
        super(context);
        // The JSON text is stored in jsonBody and params is never set. A null dropOff is handed to
        // JsonUtils unchecked.
        this.jsonBody = JsonUtils.toJson(dropOff);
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
        // The parser path repeats the annotation path exactly, and RequesMessage.class matches the
        // class's generic argument.
        return new ObjectParser("/ocenter/v1.0/c/order/dropOff", RequesMessage.class);
    }
}
