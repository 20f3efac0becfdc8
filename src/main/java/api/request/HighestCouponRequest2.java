/*
 * Asks for the highest coupon the current user can apply for a given amount, cities, products and
 * car types, posted with JsonAuthRequest and read back as one DiscontOrderListBean.
 */
package api.request;

import android.content.Context;

import java.util.HashMap;

import app.request.JsonAuthRequest;
import app.request.ResultParser;
import evdaren.xiangbaoche.com.data.bean.DiscontOrderListBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

/**
 * 描述:查询可用的最大优惠券
 */
@HttpRequest(path = "/market/coupon/v1.0/cApp/api/use/highest/coupon", builder = JsonAuthRequest.class)
public class HighestCouponRequest2 extends BaseDataRequest<DiscontOrderListBean> {
    public HighestCouponRequest2(Context context, String couponMoney, String applicableCityNames,String productIds,String applicableCarTypeIds) {
        super(context);
        params = new HashMap<>();
        // The user id is read once, at construction, so a request built before the user changes
        // keeps the old id.
        params.put("userId", UserEntity.getUser().getUserId(context));
        params.put("couponMoney", couponMoney);
        params.put("applicableCityNames", applicableCityNames);
        params.put("applicableCarTypeIds", applicableCarTypeIds);
        // The productIds argument is sent under applicableProductIds, and the constructor takes it
        // before the car type ids, so mind the argument order.
        params.put("applicableProductIds", productIds);
    }
    @Override
    public String getType() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        return new ResultParser("/market/coupon/v1.0/cApp/api/use/highest/coupon", DiscontOrderListBean.class);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
