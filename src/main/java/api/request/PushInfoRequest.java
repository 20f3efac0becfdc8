/*
 * Reports this device's push details, the given poi and the login state by POST through the token
 * JSON builder. ResultParser reads the reply's data field into a CarList. The fields match
 * PushExitRequest's, plus poi and the user block.
 */
package api.request;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;

import app.request.JsonTokenRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.CarList;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.utils.DeviceUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/msg/app/v1.0/r/info", builder = JsonTokenRequest.class)
public class PushInfoRequest extends BaseDataRequest<CarList> {
    public PushInfoRequest(Context context, String poi) {
        super(context);
        params = new HashMap<>();
        params.put("appType", "1");
        params.put("appVersion", "1.0.0");
        // The JPush registration id and the IMEI are read in the constructor, so they reflect the
        // device state at the moment the request object is made.
        params.put("jiguangRegistrationId", JPushInterface.getRegistrationID(context));
        params.put("phoneBrandName", Build.BRAND);
        params.put("phoneSystemVersion", Build.VERSION.RELEASE);
        params.put("phoneImei", DeviceUtils.getImei(context));
        params.put("phoneSystem", 2);
        params.put("poi", poi);
        // status is 1 for a logged-in user and 0 otherwise. The login check runs again for the
        // block below, so both read the same stored state unless it changes in between.
        params.put("status", UserEntity.getUser().isLogin(context) ? 1 : 0);
        // user details are only sent for a logged-in user
        if (UserEntity.getUser().isLogin(context)) {
            params.put("userAreacode", UserEntity.getUser().getAreaCode(context));
            params.put("userId", UserEntity.getUser().getUserId(context));
            params.put("userName", UserEntity.getUser().getUserName(context));
            params.put("userPhone", UserEntity.getUser().getPhone(context));
        }
    }

    @Override
    public String getRequestType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/msg/app/v1.0/r/info", CarList.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
