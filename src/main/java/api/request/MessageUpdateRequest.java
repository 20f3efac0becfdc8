/*
 * Updates the status of one message record by POST through the token JSON builder.
 * ResponseStringParser hands the reply back as a plain String, matching the type argument.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonTokenRequest;
import app.request.ResponseStringParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/msg/app/v1.0/mrr/update", builder = JsonTokenRequest.class)
public class MessageUpdateRequest extends BaseDataRequest<String> {
    public MessageUpdateRequest(Context context, Integer messageStatus, Integer recordId, Integer status) {
        super(context);
        params = new HashMap<>();

        // All three are boxed Integers, so null arguments are stored in the HashMap as null values
        // rather than rejected.
        params.put("messageStatus", messageStatus);
        params.put("recordId", recordId);
        params.put("status", status);
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        return new ResponseStringParser("/msg/app/v1.0/mrr/update");
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
