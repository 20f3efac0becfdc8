/*
 * Sends a chat channel id to the order on-service endpoint by POST through the session JSON
 * builder and returns the raw reply as a String.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonSessionRequest;
import app.request.ResponseStringParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/ocenter/v1.0/c/order/onservice", builder = JsonSessionRequest.class)
public class OnServiceRequest extends BaseDataRequest<String> {
    public OnServiceRequest(Context context, String channelId) {
        super(context);
        params = new HashMap<>();
        // The argument named channelId is sent under the key chatChannelId, and the server sees
        // only that key.
        params.put("chatChannelId", channelId);
    }

    @Override
    public String getRequestType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResponseStringParser("/ocenter/v1.0/c/order/onservice");
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

}
