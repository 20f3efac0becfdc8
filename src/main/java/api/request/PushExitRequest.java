/*
 * Reports this device to the push exit endpoint by POST through the token JSON builder. It sends
 * the JPush registration id, device brand, IMEI and OS release with a status of 0, and
 * ObjectParser reads the reply into RequesBeanMessage.
 */
package api.request;

import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import java.util.HashMap;

import app.request.JsonTokenRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.utils.DeviceUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/msg/app/v1.0/r/exit", builder = JsonTokenRequest.class)
public class PushExitRequest extends BaseDataRequest<RequesBeanMessage> {
    public PushExitRequest(Context context) {
        super(context);
        params = new HashMap<>();
        params.put("appType", "1");
        // The device values are read when the request is built. The registration id comes from
        // JPushInterface and the IMEI from DeviceUtils.
        params.put("jiguangRegistrationId", JPushInterface.getRegistrationID(context));
        params.put("appVersion", "1.0.0");
        params.put("phoneBrandName", Build.BRAND);
        params.put("phoneImei", DeviceUtils.getImei(context));
        params.put("phoneSystem", 2);
        params.put("phoneSystemVersion", Build.VERSION.RELEASE);
        // status is fixed at 0, the value PushInfoRequest sends for a user who is not logged in.
        params.put("status", 0);
    }

    @Override
    public String getRequestType() {
        return "1";
    }

    @Override
    public RequestParams createParser() {
        return new ObjectParser("/msg/app/v1.0/r/exit", RequesBeanMessage.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
