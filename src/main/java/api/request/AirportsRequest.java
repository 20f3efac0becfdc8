/*
 * Requests the airport list with type fixed at 1 in params and reads the reply as a typed list of
 * AriportsObject. getMethod is not overridden here, so the HTTP method comes from BaseDataRequest.
 */
package api.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.AriportsObject;

import org.xutils.http.annotation.HttpRequest;

import app.request.AuthRequest;
import app.request.TypedListParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 获取机场列表
 *
 */

@HttpRequest(path = "/basicdata/v1.0/p/airports/spell?",
             builder = AuthRequest.class)
public class AirportsRequest extends BaseDataRequest<ArrayList<AriportsObject>>{

    public AirportsRequest(Context context) {
        super(context);
        params = new HashMap<>();
        params.put("type",1);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        // The path repeats the annotation, trailing question mark included; the third argument 1
        // is passed to TypedListParser as given.
        return new TypedListParser("/basicdata/v1.0/p/airports/spell?", AriportsObject.class, 1);
    }
}
