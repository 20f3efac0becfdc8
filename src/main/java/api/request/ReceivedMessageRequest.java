/*
 * Reports receipt of a JPush message by POST through the token JSON builder, pairing the message
 * id with the stored user id, and returns the raw reply as a String.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonTokenRequest;
import app.request.ResponseStringParser;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/msg/app/v1.0/mrr/received", builder = JsonTokenRequest.class)
public class ReceivedMessageRequest extends BaseDataRequest<String> {


    public ReceivedMessageRequest(Context context, String jpushMsgId) {
        super(context);

        params = new HashMap<>();
        // The user id comes from UserEntity when the request is built, and jpushMsgId is sent as
        // given with no empty check.
        params.put("userId", UserEntity.getUser().getUserId(context));
        params.put("jpushMsgId", jpushMsgId);
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        return new ResponseStringParser("/msg/app/v1.0/mrr/received");
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
