/*
 * Fetches the charter routes for one city by sending the given id as cityId, and reads the reply
 * as a BusCircuitBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.BusCircuitBean;

import org.xutils.http.annotation.HttpRequest;

import app.request.AuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 获取城际包车线路
 *
 */
@HttpRequest(path = "/basicdata/v1.0/p/cityRoute?",
             builder = AuthRequest.class)
public class CityRouteRequest extends BaseDataRequest<BusCircuitBean> {

    public CityRouteRequest(Context context, int cityID) {
        super(context);
        params = new HashMap<>();
        // The key is cityId although the parameter is named cityID; any int, 0 included, is sent
        // unchecked.
        params.put("cityId",cityID);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/basicdata/v1.0/p/cityRoute?",BusCircuitBean.class);
    }

}
