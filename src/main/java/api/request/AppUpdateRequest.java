/*
 * Asks the update-info endpoint for update data and reads the reply's data field into AppUpdata
 * through ResultParser. There is no getMethod override, so BaseDataRequest's default HTTP method
 * applies.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.AuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.AppUpdata;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/version/v1.0/updateInfo", builder = AuthRequest.class)
public class AppUpdateRequest extends BaseDataRequest<AppUpdata> {


    @Override
    public String getRequestType() {
        return "1";
    }

    public AppUpdateRequest(Context context) {
        super(context);

        params = new HashMap<>();
        // Both values are fixed, so every call sends the same version and type whatever build is
        // installed.
        params.put("version", "1.0.0");
        params.put("type", 101);

    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/version/v1.0/updateInfo", AppUpdata.class);
    }


}
