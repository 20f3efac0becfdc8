/*
 * Sends a flight number, a date and an order type through the AuthRequest builder and returns the
 * matching flights.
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
 * Looks up flights by number and date, with the reply parsed by ResultParser into a list of FlightBean. getMethod is
 * not overridden.
 */
@HttpRequest(
        builder = AuthRequest.class,
        path = "/basicdata/v1.0/p/flights/fnum?"

)
public class FlightNumberSearchRequest extends BaseDataRequest<ArrayList<FlightBean>> {

    public FlightNumberSearchRequest(final Context context, String flightNo, String date, int orderType) {
        super(context);

        // params holds three keys. orderType is an int, so it is always present, zero included.
        params = new HashMap<>();
        params.put("flightNo", flightNo);
        params.put("date", date);
        params.put("orderType", orderType);
    }

    @Override
    public String getRequestType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        // The anonymous TypeToken subclass keeps the full ArrayList of FlightBean type at run
        // time, which a plain class literal cannot express because of erasure. ResultParser
        // therefore receives a Type instead of a Class.
        return new ResultParser("/basicdata/v1.0/p/flights/fnum?", new TypeToken<ArrayList<FlightBean>>() {
        }.getType());
    }

}
