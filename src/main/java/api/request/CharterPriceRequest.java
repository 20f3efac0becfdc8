package api.request;

import android.content.Context;

import java.util.List;

import evdaren.xiangbaoche.com.data.bean.BusTayRouteBase;
import evdaren.xiangbaoche.com.data.bean.CarList;
import evdaren.xiangbaoche.com.data.bean.CharterdeCarListRequesBean;
import evdaren.xiangbaoche.com.utils.JsonUtils;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.AuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

@HttpRequest(path = "/price/v1.0/c/charteredTravelPrice?",
             builder = AuthRequest.class)
public class CharterPriceRequest extends BaseDataRequest<CarList> {
    /**
     * The bean takes these values by position and many are Strings, so swapping two in the call
     * below still compiles and fills the wrong fields. The body goes into jsonBody as JSON, not params.
     */
    public CharterPriceRequest(Context context, Integer departureId, Integer arrivalId, String departureName, String arrivalName, Integer travelDays, String departureDate, String returnDate, String departureTime, String returnTime, boolean roundTrip, String isEvection, String takeTicket, int touristCount, int childCount, List<BusTayRouteBase> routes, String contact, String contactMobile) {
        super(context);
        // returnTime is not sent; a fixed "10001" is passed in its place
        CharterdeCarListRequesBean charterdeCarListRequesBean = new CharterdeCarListRequesBean(departureId,arrivalId,departureName,arrivalName,travelDays,departureDate,returnDate,departureTime,"10001",roundTrip,isEvection,takeTicket,touristCount,childCount,routes,contact,contactMobile);
        jsonBody = JsonUtils.toJson(charterdeCarListRequesBean);
    }

    @Override
    public String getApiVersion() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/price/v1.0/c/charteredTravelPrice?", CarList.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
