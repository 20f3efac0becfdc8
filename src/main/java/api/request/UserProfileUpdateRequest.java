/*
 * Updates the stored user's profile. The constructor always puts userId and adds each other field
 * only when it differs from its marker for "leave unchanged", then the map is POSTed through the
 * AppContextJsonRequest builder and parsed into RequesMessage. Strings use the empty string as
 * that marker, ageGroup uses 88 and gender uses 0, so callers pass those values for fields to
 * omit.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.AppContextJsonRequest;
import app.request.ObjectParser;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

@HttpRequest(
        builder = AppContextJsonRequest.class,
        path = "/ucenter/user"
)
public class UserProfileUpdateRequest extends BaseDataRequest<RequesMessage> {

    public UserProfileUpdateRequest(final Context context,
                                    String nickName,
                                    String name, String avatar,
                                    Integer gender,
                                    String birthday,
                                    String email, String hometown,
                                    String career, Integer ageGroup) {
        super(context);

        params = new HashMap<>();
        // userId is taken from the stored user when the request is constructed, not from an
        // argument.
        params.put("userId", UserEntity.getUser().getUserId(context));
        // Only an exactly empty string is skipped; a null string is not equal to "" and is stored
        // as null. Example: name "" with nickName "x" puts nickName but no name key.
        if(!"".equals(name)) {
            params.put("name", name);
        }
        if(!"".equals(nickName)) {
            params.put("nickName", nickName);
        }
        if(!"".equals(avatar)) {
            params.put("avatar", avatar);
        }
        if(!"".equals(birthday)) {
            params.put("birthday", birthday);
        }
        if(!"".equals(email)) {
            params.put("email", email);
        }
        if(!"".equals(hometown)) {
            params.put("hometown", hometown);
        }
        if(!"".equals(career)) {
            params.put("career", career);
        }
        // ageGroup and gender are Integer, so these comparisons unbox them and a null value throws
        // NullPointerException. For example, ageGroup 3 with gender 0 puts ageGroup but no gender
        // key.
        if(ageGroup != 88) {
            params.put("ageGroup", ageGroup);
        }
        if(gender != 0) {
            params.put("gender", gender);
        }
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
        return new ObjectParser("/ucenter/user", RequesMessage.class);
    }
}
