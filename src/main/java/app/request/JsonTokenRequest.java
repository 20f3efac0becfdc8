/*
 * Sends each request as JSON to AppConfig.apiHost plus ApiPaths.devPort8060. Whenever a user is
 * logged in, it also attaches a bearer Authorization header carrying the stored token.
 */
package app.request;

import api.ApiPaths;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseRequestBuilder;

import org.xutils.http.RequestParams;

public class JsonTokenRequest extends BaseRequestBuilder

{


    /**
     * The url argument is ignored; every request goes to AppConfig.apiHost plus
     * ApiPaths.devPort8060.
     */
    @Override
    protected String buildUrl(String url) {
        return AppConfig.apiHost+ ApiPaths.devPort8060;
    }

    @Override
    public void applyHeaders(RequestParams params) {
        super.applyHeaders(params);
        params.setAsJsonContent(true);
        // The explicit UTF-8 JSON Content-Type is added after the base headers and the JSON flag.
        params.addHeader("Content-Type", "application/json;charset=UTF-8");
        // The request's own context, reached through the BaseDataRequest cast, decides both login
        // state and token.
        if (UserEntity.getUser().isLogin(((BaseDataRequest) params).getContext()))
            params.addHeader("Authorization", "Bearer " + UserEntity.getUser().getUserToken(((BaseDataRequest) params).getContext()));

    }


}
