/*
 * Adds JSON content headers and, for a logged-in user, a bearer Authorization header. buildUrl is
 * not overridden, so the URL comes from BaseRequestBuilder.
 */
package app.request;

import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseRequestBuilder;

import org.xutils.http.RequestParams;

public class JsonHeaderRequest extends BaseRequestBuilder

{




    @Override
    public void applyHeaders(RequestParams params) {
        super.applyHeaders(params);
        params.setAsJsonContent(true);
        params.addHeader("Content-Type", "application/json;charset=UTF-8");
        // The cast to BaseDataRequest is required to reach the request's context.
        if (UserEntity.getUser().isLogin(((BaseDataRequest) params).getContext()))
            params.addHeader("Authorization", "Bearer " + UserEntity.getUser().getUserToken(((BaseDataRequest) params).getContext()));

    }
}
