/*
 * Sends a parameterless request to the SIM discard-apply path through the JsonLoggedRequest
 * builder and reads the reply into RequesBeanMessage.
 */
package api.request;

import android.content.Context;

import app.request.JsonLoggedRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonLoggedRequest.class,
        path = "/transaction/simcard/v1.0/c/simcard/discardApply"

)
public class SimDiscardApplyRequest extends BaseDataRequest<RequesBeanMessage>{

    /**
     * The constructor sets neither params nor jsonBody. Because getMethod is not overridden, the
     * HTTP method is whatever BaseDataRequest supplies.
     */
    public SimDiscardApplyRequest(final Context context) {
        super(context);
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/transaction/simcard/v1.0/c/simcard/discardApply", RequesBeanMessage.class);
    }
}
