/*
 * Unbinds a SIM card by POSTing its card id through the JsonLoggedRequest builder. ObjectParser
 * reads the reply into RequesBeanMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonLoggedRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonLoggedRequest.class,
        path = "/transaction/simcard/v1.0/c/simcard/unbind"

)
public class SimUnbindRequest extends BaseDataRequest<RequesBeanMessage> {

    public SimUnbindRequest(final Context context,
                          String cardId) {
        super(context);
        params = new HashMap<>();
        // This endpoint takes the cardId key, as SimCardSetOrderRequest does, and not the iccid
        // key that SimBindRequest and SimSmsRequest use.
        params.put("cardId", cardId);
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
        return new ObjectParser("/transaction/simcard/v1.0/c/simcard/unbind", RequesBeanMessage.class);
    }
}
