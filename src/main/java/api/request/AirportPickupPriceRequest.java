/*
 * Builds the airport-pickup price quote call. The constructor copies every trip, flight, address
 * and passenger argument into the params map, and BaseDataRequest sends it by POST through
 * AuthRequest's builder. ResultParser then unwraps the reply's data field into a CarList. Nothing
 * is validated or trimmed here, so empty or null arguments go to the server as given.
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

@HttpRequest(path = "/price/v1.0/c/airportPickupPrice?", builder = AuthRequest.class)
public class AirportPickupPriceRequest extends BaseDataRequest<CarList> {
    public AirportPickupPriceRequest(Context context, String flightNo, String startLocation, String arrCityId,
            String endLocation, String flightDate, String arrAirport, String airportCode, String depAirportCode,
            String depDate, String depAirport, String startAddressDetail, String destAddress, String startAddress,
            String destAddressDetail, String channelTypeId, boolean isFireUrgent, String lastTimeLimit,
            String specialCarsIncluded, int adultNumber, int childNumber) {
        super(context);
        // The keys are the server's field names. HashMap keeps no order, so the sequence of puts
        // below has no effect on the request.
        params = new HashMap<>();
        params.put("flightNo", flightNo);
        params.put("startLocation", startLocation);
        params.put("flightDate", flightDate);
        params.put("arrAirport", arrAirport);
        params.put("airportCode", airportCode);
        params.put("depAirportCode", depAirportCode);
        params.put("depAirport", depAirport);
        params.put("startAddress", startAddress);
        params.put("startAddressDetail", startAddressDetail);
        params.put("destAddress", destAddress);
        params.put("destAddressDetail", destAddressDetail);
        params.put("channelTypeId", channelTypeId);
        // The boolean and the two int counts are boxed into the map, so they reach the serializer
        // as Boolean and Integer rather than as text.
        params.put("isFireUrgent", isFireUrgent);
        params.put("lastTimeLimit", lastTimeLimit);
        params.put("specialCarsIncluded", specialCarsIncluded);
        params.put("adultNumber", adultNumber);
        params.put("childNumber", childNumber);
        params.put("depDate", depDate);
        params.put("arrCityId", arrCityId);
        params.put("endLocation", endLocation);
        // flightDate is sent a second time under serviceDate, so both fields always carry the same
        // value.
        params.put("serviceDate", flightDate);
    }

    @Override
    public String getRequestType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/price/v1.0/c/airportPickupPrice?", CarList.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
