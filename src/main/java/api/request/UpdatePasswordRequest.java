/*
 * Changes the password by POSTing the current and the new password through the
 * AppContextJsonRequest builder. ObjectParser reads the reply into RequesMessage.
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
        path = "/ucenter/updatepwd"

)
public class UpdatePasswordRequest extends BaseDataRequest<RequesMessage> {

    public UpdatePasswordRequest(final Context context,
                                 String password,
                                 String newPassword) {
        super(context);
        params = new HashMap<>();
        params.put("password", password);
        params.put("newPassword", newPassword);
    }

    @Override
    public String getRequestType() {
        // InitPasswordRequest and MobileChangeRequest use the same builder and return "2", but
        // this request returns "3".
        return "3";
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/ucenter/updatepwd", RequesMessage.class);
    }
}
