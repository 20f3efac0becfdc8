/*
 * Asks the server for airport-transfer car prices. The constructor copies all sixteen trip
 * arguments into the params map, each under a key spelled like its parameter. getMethod returns
 * POST, and the annotation names the AuthRequest builder and the path. createParser builds a
 * ResultParser with the same path string, which reads the reply into a CarList.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.AuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.CarList;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = AuthRequest.class,
        path = "/price/v1.0/c/airportTransferPrice?"

)
public class AirportTransferPriceRequest extends BaseDataRequest<CarList> {

    public AirportTransferPriceRequest(final Context context,
                                       String startLocation,
                                       String serviceCityId,
                                       String endLocation,
                                       String serviceDate,
                                       String airportCode,
                                       String startAddress,
                                       String startAddressDetail,
                                       String destAddress,
                                       String destAddressDetail,
                                       int assitCheckIn,
                                       int channelTypeId,
                                       boolean isFireUrgent,
                                       int lastTimeLimit,
                                       int specialCarsIncluded,
                                       int adultNumber,
                                       int childNumber) {
        super(context);
        // A fresh HashMap replaces whatever params the superclass constructor left, so params
        // holds exactly the sixteen keys below. String values go in as given, null included. The
        // int and boolean arguments are autoboxed, so a zero or false is still present rather than
        // dropped.
        params = new HashMap<>();
        params.put("startLocation", startLocation);
        params.put("serviceCityId", serviceCityId);
        params.put("endLocation", endLocation);
        params.put("serviceDate", serviceDate);
        params.put("airportCode", airportCode);
        params.put("startAddress", startAddress);
        params.put("startAddressDetail", startAddressDetail);
        params.put("destAddress", destAddress);
        params.put("destAddressDetail", destAddressDetail);
        // The key is spelled assitCheckIn exactly as shown; renaming it changes the field name
        // placed in the map.
        params.put("assitCheckIn", assitCheckIn);
        params.put("channelTypeId", channelTypeId);
        params.put("isFireUrgent", isFireUrgent);
        params.put("lastTimeLimit", lastTimeLimit);
        params.put("specialCarsIncluded", specialCarsIncluded);
        params.put("adultNumber", adultNumber);
        params.put("childNumber", childNumber);
    }

    @Override
    public String getRequestType() {
        // The same fixed type code is returned by FlightNumberSearchRequest and
        // UserCommentRequest.
        return "1";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestParams createParser() {
        // Repeats the annotation path, trailing question mark included, and passes CarList.class
        // so the parsed result matches the class's generic argument.
        return new ResultParser("/price/v1.0/c/airportTransferPrice?", CarList.class);
    }
}
