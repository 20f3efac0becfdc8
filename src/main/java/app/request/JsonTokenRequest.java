package app.request;

import api.ApiPaths;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseRequestBuilder;

import org.xutils.http.a_2;
import org.xutils.http.e_2;

public class JsonTokenRequest extends BaseRequestBuilder

{


    /**
     * The url argument is ignored; every request goes to AppConfig.pushToken plus
     * ApiPaths.devPort8060.
     */
    @Override
    protected String buildUrl(String url) {
        return AppConfig.pushToken+ ApiPaths.devPort8060;
    }

    @Override
    public void applyHeaders(e_2 params) {
        super.applyHeaders(params);
        ((a_2)params).b(true);
        // The JSON content type is always set, while the Bearer header is added only for a
        // logged-in user.
        params.a("Content-Type", "application/json;charset=UTF-8");
        if (UserEntity.getUser().isLogin(((BaseDataRequest) params).getContext()))
            params.a("Authorization", "Bearer " + UserEntity.getUser().getUserToken(((BaseDataRequest) params).getContext()));

    }


}
