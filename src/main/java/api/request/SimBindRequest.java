/*
 * Binds a SIM card, identified by its ICCID, to a phone number together with a captcha. The four
 * values are POSTed through the JsonLoggedRequest builder, and ResultParser reads the result into
 * SimBindInfoBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonLoggedRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.SimBindInfoBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonLoggedRequest.class,
        path = "/transaction/simcard/v1.0/c/simcard/bind"

)
public class SimBindRequest extends BaseDataRequest<SimBindInfoBean> {

    public SimBindRequest(final Context context,
                          String iccid,
                          String bindAreaCode,
                          String bindMobilePhone,
                          Integer captcha) {
        super(context);
        params = new HashMap<>();
        params.put("iccid", iccid);
        params.put("bindAreaCode", bindAreaCode);
        params.put("bindMobilePhone", bindMobilePhone);
        // captcha is an Integer, so it goes into the map as a number. A null captcha is stored as
        // null rather than rejected, and leading zeros in a typed code cannot survive in an
        // Integer.
        params.put("captcha", captcha);
    }

    @Override
    public String getRequestType() {
        // The other SIM requests return the same fixed type code.
        return "3";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/transaction/simcard/v1.0/c/simcard/bind", SimBindInfoBean.class);
    }
}
