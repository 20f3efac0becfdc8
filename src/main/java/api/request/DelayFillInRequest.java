/*
 * POSTs an order id to the delayed insurance fill-in endpoint through the session JSON builder and
 * parses the reply's data field into a TravelListAllBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonSessionRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.TravelListAllBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/ocenter/v1.0/c/order/insurance/delayFillIn", builder = JsonSessionRequest.class)
public class DelayFillInRequest extends BaseDataRequest<TravelListAllBean> {


    public DelayFillInRequest(Context context, String orderId  ) {
        super(context);

        params = new HashMap<>();

        // orderId is the only field sent. It goes in as a String with no check, so a null or empty
        // id reaches the server as is.
        params.put("orderId", orderId);

    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        // The path is the same as the annotation's, and ResultParser uses it only to label parse
        // errors.
        return new ResultParser("/ocenter/v1.0/c/order/insurance/delayFillIn", TravelListAllBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }


}
