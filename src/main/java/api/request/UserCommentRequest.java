/*
 * Submits ratings for an order. The String order id, a list of AppraiseBase ratings and an
 * optional basis of rating become one JSON body POSTed through the JsonSecureRequest builder, and
 * ObjectParser reads the reply into RequesBeanMessage. The payment requests take orderId as a
 * long, but here it is a String.
 */
package api.request;

import android.content.Context;

import java.util.ArrayList;

import app.request.JsonSecureRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.AppraiseBase;
import evdaren.xiangbaoche.com.data.bean.AppraiseRequesBase;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonSecureRequest.class,
        path = "/transaction/v1.0/c/order/userComments"
)
public class UserCommentRequest extends BaseDataRequest<RequesBeanMessage> {

    public UserCommentRequest(final Context context,
                              String orderId,
                              ArrayList<AppraiseBase> rates,
                              Integer basisOfRating) {
        super(context);
        // orderId, the rate list and basisOfRating are wrapped together so that they serialize as
        // a single object. jsonBody holds the JSON and params is never set, and basisOfRating may be
        // null.
        AppraiseRequesBase requesBase = new AppraiseRequesBase(orderId,rates,basisOfRating);
        jsonBody = JsonUtils.toJson(requesBase);
    }

    @Override
    public String getRequestType() {
        // AirportTransferPriceRequest and FlightNumberSearchRequest return the same "1" code,
        // though they use a different builder.
        return "1";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/transaction/v1.0/c/order/userComments", RequesBeanMessage.class);
    }
}
