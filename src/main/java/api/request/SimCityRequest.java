/*
 * GETs city data for one city id through AuthRequest's builder and hands the reply back as a raw
 * String through ResponseStringParser.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.AuthRequest;
import app.request.ResponseStringParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/basicdata/v1.0/sim/city?", builder = AuthRequest.class)
public class SimCityRequest extends BaseDataRequest<String> {
    public SimCityRequest(Context context, String cityId) {
        super(context);
        params = new HashMap<>();
        // cityId is the only parameter and is sent as given, so a null or empty id reaches the
        // server unchanged.
        params.put("cityId", cityId);
    }

    @Override
    public String getRequestType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResponseStringParser("/basicdata/v1.0/sim/city?");
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
