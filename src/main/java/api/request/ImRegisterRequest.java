/*
 * Registers the current user with the IM service by POST through the token JSON builder and reads
 * the reply's data field into an IMToKenBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonTokenRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.IMToKenBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(path = "/mcenter/im/v1.0/a/user/register", builder = JsonTokenRequest.class)
public class ImRegisterRequest extends BaseDataRequest<IMToKenBean> {


    public ImRegisterRequest(Context context) {
        super(context);
        params = new HashMap<>();
        // userType and channelId are fixed numbers. ImUserInfoRequest sends the same channelId
        // with a different userType.
        params.put("userType", 1);
        params.put("channelId", 1000);
        // The name and avatar are read from the stored UserEntity when the request is built, so a
        // profile change after that point is not sent.
        params.put("userName", UserEntity.getUser().getNickname(context));
        params.put("userPortrait", UserEntity.getUser().getAvatar(context));
    }

    @Override
    public String getRequestType() {
        return "3";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/mcenter/im/v1.0/a/user/register", IMToKenBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
