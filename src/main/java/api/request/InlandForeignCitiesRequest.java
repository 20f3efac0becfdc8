/*
 * Fetches cities for domestic or cross-border use, chosen by the flag the caller passes, and reads
 * the reply as a CityList.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.CityList;

import org.xutils.http.annotation.HttpRequest;

import app.request.AuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * 获取跨境使用城市列表
 *
 */
@HttpRequest(path = "/basicdata/v1.0/p/inlandOrForeignCities?",
             builder = AuthRequest.class)
public class InlandForeignCitiesRequest extends BaseDataRequest<CityList>{

    public InlandForeignCitiesRequest(Context context, int flag) {
        super(context);
        params = new HashMap<>();
        // flag is sent unchecked; this class gives no fixed set of allowed values.
        params.put("flag",flag);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/basicdata/v1.0/p/inlandOrForeignCities?",CityList.class);
    }
}
