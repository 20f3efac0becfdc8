/*
 * Looks up an IM user's details by POST through the token JSON builder and parses the reply's data
 * field into an IMGetUserInfoBean.
 */
package api.request;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import app.request.JsonTokenRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.IMGetUserInfoBean;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/mcenter/im/v1.0/a/user/info", builder = JsonTokenRequest.class)
public class ImUserInfoRequest extends BaseDataRequest<IMGetUserInfoBean> {


    public ImUserInfoRequest(Context context, String userId, String id) {
        super(context);

        params = new HashMap<>();
        // These values are fixed, and this userType differs from the one ImRegisterRequest sends.
        params.put("userType", 2);
        params.put("channelId", 1000);
        // TextUtils.isEmpty treats null and "" alike, so both ids always go out as strings. A null
        // userId becomes "", while "42" is sent unchanged.
        params.put("userId", TextUtils.isEmpty(userId) ? "" : userId );
        params.put("userChannelId", TextUtils.isEmpty(id) ? "" : id );
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/mcenter/im/v1.0/a/user/info", IMGetUserInfoBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
