/*
 * Sets an initial password by POSTing a single password field through the AppContextJsonRequest
 * builder. ObjectParser reads the reply into RequesMessage.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.AppContextJsonRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = AppContextJsonRequest.class,
        path = "/ucenter/initpwd"

)
public class InitPasswordRequest extends BaseDataRequest<RequesMessage> {

    public InitPasswordRequest(final Context context,
                               String password) {
        super(context);
        params = new HashMap<>();
        // The password goes into the map as given; nothing here checks it for null or empty.
        params.put("password", password);
    }

    @Override
    public String getRequestType() {
        return "2";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/ucenter/initpwd", RequesMessage.class);
    }
}
