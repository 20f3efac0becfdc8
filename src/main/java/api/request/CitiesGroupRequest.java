/*
 * Requests the grouped city list for intercity charter with type fixed at 1, through AuthRequest,
 * and reads the reply as a CityListAllBase.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.CityListAllBase;

import org.xutils.http.annotation.HttpRequest;

import app.request.AuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 获取城际包车城市列表
 *
 */
@HttpRequest(path = "/basicdata/v1.0/p/cities/group?",
             builder = AuthRequest.class)
public class CitiesGroupRequest extends BaseDataRequest<CityListAllBase> {

    public CitiesGroupRequest(Context context) {
        super(context);
        params = new HashMap<>();
        // Same type value 1 that AirportsRequest sends; no caller input reaches params.
        params.put("type",1);
    }
    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        // Repeats the annotation path, trailing question mark included.
        return new ResultParser("/basicdata/v1.0/p/cities/group?", CityListAllBase.class);
    }
}
