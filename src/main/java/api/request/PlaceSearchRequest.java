/*
 * Searches places by keyword within a city through the AuthRequest builder, and PlacesListParser
 * turns the reply into a list of PoiBean. getMethod is not overridden.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import app.request.AuthRequest;
import app.request.PlacesListParser;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = AuthRequest.class,
        path = "/basicdata/v1.0/maps/place/search?"

)
public class PlaceSearchRequest extends BaseDataRequest<List<PoiBean>>{

    public PlaceSearchRequest(final Context context, String cityId, String keyword) {
        super(context);

        params = new HashMap<>();
        params.put("keyword", keyword);
        // Only an exactly empty cityId falls back to the fixed integer 217. The key is present in
        // both branches, but its value is a String in one and an Integer in the other. A null
        // cityId is not equal to "" and is stored as null.
        if(!"".equals(cityId)) {
            params.put("cityId", cityId);
        } else {
            params.put("cityId", 217);
        }
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        return new PlacesListParser();
    }

}
