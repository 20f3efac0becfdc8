/*
 * Builds the flight query for an arrival city, departure city and date: the constructor fills
 * params, and createParser gives a ResultParser that reads the reply as a list of FlightBean.
 * There is no getMethod override, so the HTTP method is whatever BaseDataRequest uses.
 */
package api.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import app.request.AuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.FlightBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.annotation.HttpRequest;

/**
 * 描述:按到达城市、出发城市和日期查询航班
 */
@HttpRequest(path = "/basicdata/v1.0/p/flights/city?", builder = AuthRequest.class)
public class FlightCityRequest extends BaseDataRequest<ArrayList<FlightBean>> {
    /**
     * @param arr 到达城市
     * @param dep 出发城市
     * @param date 日期
     */
    public FlightCityRequest(Context context, int arr, int dep, String date) {
        super(context);
        params = new HashMap<>();
        // Cities go in as ints and the date as a string that this class does not check.
        params.put("arr", arr);//到达城市
        params.put("dep", dep);//出发城市
        params.put("date", date);
    }

    @Override
    public String getType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        // The TypeToken subclass keeps the element type, which ArrayList.class alone would lose to
        // erasure.
        return new ResultParser("/basicdata/v1.0/p/flights/city?", new TypeToken<ArrayList<FlightBean>>() {
        }.getType());
    }
}
