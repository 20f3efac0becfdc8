/*
 * Applies for a SIM card by serializing the caller's SimGetInfoBean to JSON and POSTing it through
 * the JsonLoggedRequest builder. ObjectParser reads the reply into RequesBeanMessage.
 */
package api.request;

import android.content.Context;

import app.request.JsonLoggedRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.bean.SimGetInfoBean;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = JsonLoggedRequest.class,
        path = "/transaction/simcard/v1.0/c/simcard/apply"

)
public class SimApplyRequest extends BaseDataRequest<RequesBeanMessage> {

    public SimApplyRequest(final Context context,
                           SimGetInfoBean getBean) {
        super(context);
        // The JSON goes into jsonBody, not params, and no params map is built.
        jsonBody = JsonUtils.toJson(getBean);
    }

    @Override
    public String getRequestType() {
        // The other SIM requests return the same fixed type code.
        return "3";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestParams createParser() {
        // The parser path repeats the annotation path, and the bean class matches the class's
        // generic argument, so a change to one needs the matching change to the other.
        return new ObjectParser("/transaction/simcard/v1.0/c/simcard/apply", RequesBeanMessage.class);
    }
}
