/*
 * Requests message counts by POST through the token JSON builder, sending only appType, and parses
 * the reply's data field into a UserMessageRedItem.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonTokenRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.UserMessageRedItem;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/msg/app/v1.0/mrr/count", builder = JsonTokenRequest.class)
public class MessageCountRequest extends BaseDataRequest<UserMessageRedItem> {
    public MessageCountRequest(Context context) {
        super(context);
        params = new HashMap<>();
        // appType is put as an Integer here, while PushExitRequest and PushInfoRequest put the
        // string "1". The map keeps whichever type it is given.
        params.put("appType", 1);
    }

    @Override
    public String getRequestType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/msg/app/v1.0/mrr/count", UserMessageRedItem.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
