package app.request;

import evdaren.xiangbaoche.com.MyApplication;
import api.ApiPaths;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseRequestBuilder;

import org.xutils.http.a_2;
import org.xutils.http.e_2;

public class AppContextJsonRequest extends BaseRequestBuilder

{
    @Override
    protected String buildUrl(String url) {
        // The url argument is ignored; every request goes to AppConfig.pushToken plus
        // ApiPaths.devPort8083.
        return AppConfig.pushToken + ApiPaths.devPort8083;
    }

    @Override
    public void applyHeaders(e_2 params) {
        super.applyHeaders(params);
        ((a_2) params).b(true);
        params.a("Content-Type", "application/json;charset=UTF-8");
        // Login state comes from the application context, so params need not be a BaseDataRequest
        // here.
        if (UserEntity.getUser().isLogin(MyApplication.getAppContext()))
            params.a("Authorization", "Bearer " + UserEntity.getUser().getUserToken(MyApplication.getAppContext()));

    }


}
