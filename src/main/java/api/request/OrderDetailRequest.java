/*
 * Loads one order's details. The id is kept in a field so getUrl can build the path, the body is
 * an empty map, and ResultParser turns the reply's data field into a TravelListAllBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import api.ApiPaths;
import app.request.JsonSessionRequest;
import app.request.ResultParser;
import keys.KeyLookup;
import evdaren.xiangbaoche.com.data.bean.TravelListAllBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/ocenter/v1.0/c/order/%1$s/details", builder = JsonSessionRequest.class)
public class OrderDetailRequest extends BaseDataRequest<TravelListAllBean> {
    private final int orderId;

    public OrderDetailRequest(Context context, int orderId) {
        super(context);
        this.orderId = orderId;
        KeyLookup.lookup("OrderId");
        params = new HashMap<>();
    }

    @Override
    public String getUrl() {
        // This overrides the annotation's %1$s template. ApiPaths builds the real path from the
        // decimal text of orderId, so 57 is passed as "57".
        return ApiPaths.buildOrderDetailsPath(String.valueOf(orderId));
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        // The parser still gets the unfilled template, which it uses only in its parse-error
        // message.
        return new ResultParser("/ocenter/v1.0/c/order/%1$s/details", TravelListAllBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
