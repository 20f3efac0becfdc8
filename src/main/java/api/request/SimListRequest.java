/*
 * Lists SIM cards with a parameterless GET through the JsonLoggedRequest builder. ResultParser
 * reads the reply into a single SimInfoListBean rather than a Java List.
 */
package api.request;

import android.content.Context;

import app.request.JsonLoggedRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.SimInfoListBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonLoggedRequest.class,
        path = "/transaction/simcard/v1.0/c/simcard/all"

)
public class SimListRequest extends BaseDataRequest<SimInfoListBean> {

    public SimListRequest(final Context context) {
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
        // A plain class literal suffices here because SimInfoListBean is not generic, unlike the
        // TypeToken that FlightNumberSearchRequest needs.
        return new ResultParser("/transaction/simcard/v1.0/c/simcard/all", SimInfoListBean.class);
    }
}
