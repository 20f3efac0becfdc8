/*
 * Fetches one page of the current user's messages by POST through the token JSON builder and
 * parses the reply's data field into a UserMessageList.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonTokenRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.bean.UserMessageList;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/msg/app/v1.0/mrr/list", builder = JsonTokenRequest.class)
public class MessageListRequest extends BaseDataRequest<UserMessageList> {
    public MessageListRequest(Context context, int currentPage, int pageSize) {
        super(context);
        params = new HashMap<>();
        // The user id is read from the stored UserEntity when the request is built, not when it is
        // sent.
        params.put("userId", UserEntity.getUser().getUserId(context));
        // The paging values pass through as given with no range check, so zero or negative numbers
        // reach the server.
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("appType", 1);
    }

    @Override
    public String getRequestType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/msg/app/v1.0/mrr/list", UserMessageList.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
