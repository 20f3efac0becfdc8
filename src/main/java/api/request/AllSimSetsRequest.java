/*
 * Fetches every SIM card set with a GET through the JsonLoggedRequest builder. Only the context is
 * taken, so the constructor builds no params map and sets no JSON body.
 */
package api.request;

import android.content.Context;

import app.request.JsonLoggedRequest;
import app.request.TypedListParser;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.SimFlowListBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import java.util.List;

@HttpRequest(
        builder = JsonLoggedRequest.class,
        path = "/transaction/simcard/v1.0/c/simcard/allSets"
)
public class AllSimSetsRequest extends BaseDataRequest<List<SimFlowListBean>>{

    public AllSimSetsRequest(final Context context) {
        super(context);
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public RequestParams createParser() {
        // TypedListParser receives the path, RequesBeanMessage.class and a fixed 4, while the
        // class's generic type declares the result as a List of SimFlowListBean.
        return new TypedListParser("/transaction/simcard/v1.0/c/simcard/allSets", RequesBeanMessage.class, 4);
    }
}
