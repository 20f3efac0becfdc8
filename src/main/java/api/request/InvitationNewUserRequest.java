/*
 * Fetches the invite-new-user activity details for the current user, posting userId and a fixed
 * activityType and parsing the reply as a DiscontWebInfoBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonAuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.DiscontWebInfoBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

/**
 * 描述:邀请新用户活动
 */
@HttpRequest(path = "/market/coupon/v1.0/cApp/api/invitation/newUser", builder = JsonAuthRequest.class)
public class InvitationNewUserRequest extends BaseDataRequest<DiscontWebInfoBean> {
    public InvitationNewUserRequest(Context context) {
        super(context);
        params = new HashMap<>();
        // Taken from UserEntity at construction time.
        params.put("userId", UserEntity.getUser().getUserId(context));
        // The activity type is fixed here, so callers cannot choose it, unlike
        // CouponExistsRequest, which takes it as an argument.
        params.put("activityType", "2");
    }
    @Override
    public String getType() {
        // Same type code "2" as the other POST requests here.
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/market/coupon/v1.0/cApp/api/invitation/newUser",DiscontWebInfoBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
