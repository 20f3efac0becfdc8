/*
 * Orders a SIM card set. The set id, card id, price and payment gateway are POSTed through the
 * JsonLoggedRequest builder. ResponseStringParser returns the reply as a String, matching the
 * class's type argument.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonLoggedRequest;
import app.request.ResponseStringParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonLoggedRequest.class,
        path = "/transaction/simcard/v1.0/c/orderCardSets"
)
public class SimCardSetOrderRequest extends BaseDataRequest<String> {

    public SimCardSetOrderRequest(final Context context,
                                  Integer setId,
                                  String cardId,
                                  double setPrice,
                                  int payGateway) {
        super(context);
        params = new HashMap<>();
        // setId is an Integer and goes in as null if null is passed. setPrice and payGateway are
        // primitives autoboxed to Double and Integer, so they are always present.
        params.put("setId", setId);
        params.put("cardId", cardId);
        params.put("setPrice", setPrice);
        params.put("payGateway", payGateway);
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestParams createParser() {
        return new ResponseStringParser("/transaction/simcard/v1.0/c/orderCardSets");
    }
}
