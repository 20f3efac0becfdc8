/*
 * Makes each request send JSON to one fixed endpoint, AppConfig.apiHost plus ApiPaths.devPort8083,
 * and adds a bearer Authorization header built from the stored user token when a user is logged
 * in.
 */
package app.request;

import evdaren.xiangbaoche.com.MyApplication;
import api.ApiPaths;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseRequestBuilder;

import org.xutils.http.RequestParams;

public class AppContextJsonRequest extends BaseRequestBuilder

{
    @Override
    protected String buildUrl(String url) {
        // The url argument is ignored; every request goes to AppConfig.apiHost plus
        // ApiPaths.devPort8083.
        return AppConfig.apiHost + ApiPaths.devPort8083;
    }

    @Override
    public void applyHeaders(RequestParams params) {
        // The base headers go on first, so the JSON flag and headers below are added after them.
        super.applyHeaders(params);
        params.setAsJsonContent(true);
        params.addHeader("Content-Type", "application/json;charset=UTF-8");
        // Login state and token are read with the application context, not the request's, so
        // params needs no cast here.
        if (UserEntity.getUser().isLogin(MyApplication.getAppContext()))
            params.addHeader("Authorization", "Bearer " + UserEntity.getUser().getUserToken(MyApplication.getAppContext()));

    }


}
