/*
 * Sends a GET for the order comments that can still be written, with no params set, and
 * ResultParser turns the reply into an AppraiseListBase.
 */
package api.request;

import android.content.Context;

import evdaren.xiangbaoche.com.data.bean.AppraiseListBase;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.JsonSessionRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

@HttpRequest(path = "/ocenter/v1.0/c/order/availableComments",
             builder = JsonSessionRequest.class)
public class AvailableCommentsRequest extends BaseDataRequest<AppraiseListBase> {
    /**
     * Takes only the context and leaves params alone, unlike the requests here that fill a new
     * HashMap.
     */
    public AvailableCommentsRequest(Context context) {
        super(context);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/ocenter/v1.0/c/order/availableComments", AppraiseListBase.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
