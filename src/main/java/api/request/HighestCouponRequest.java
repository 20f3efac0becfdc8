/*
 * Asks for the single best coupon for the current user. It is set up like CouponListRequest (user
 * id from UserEntity, POST, version 2, JsonAuthRequest) but uses another path and gets a
 * DiscontMaxMum back.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import evdaren.xiangbaoche.com.data.bean.DiscontMaxMum;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

import app.request.JsonAuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

/**
 * @Description 最高优惠要列表
 */
@HttpRequest(path = "/market/coupon/v1.0/cApp/api/highest/coupon",
             builder = JsonAuthRequest.class)
public class HighestCouponRequest extends BaseDataRequest<DiscontMaxMum> {

    public HighestCouponRequest(Context context) {
        super(context);
        params = new HashMap<>();
        // The id is read at construction, and whatever getUserId returns is stored without a
        // check.
        params.put("userId", UserEntity.getUser().getUserId(context));
    }

    @Override
    public String getApiVersion() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/market/coupon/v1.0/cApp/api/highest/coupon",DiscontMaxMum.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
