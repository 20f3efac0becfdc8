package api.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.request.JsonAuthRequest;
import app.request.TypedListParser;
import evdaren.xiangbaoche.com.data.bean.DiscontPopupTextBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.RequestParams;

import org.xutils.http.HttpMethod;
import org.xutils.http.annotation.HttpRequest;

/**
 * 描述:判断某个活动下是否有用户可领用的优惠券
 * The data is the list of the activities (their share texts and images), empty when none is on.
 */
@HttpRequest(path = "/market/coupon/v1.0/cApp/api/exits", builder = JsonAuthRequest.class)
public class CouponExistsRequest extends BaseDataRequest<ArrayList<DiscontPopupTextBean>> {

    /**
     * Defaults to sending the user id.
     */
    public CouponExistsRequest(Context context,String activityType){
        this(context,activityType,true);
    }

    /**
     * @param isCheckUserId 是否传userId
     */
    public CouponExistsRequest(Context context,String activityType,boolean isCheckUserId) {
        super(context);
        params = new HashMap<>();
        // With isCheckUserId false the userId key is left out entirely, not sent as empty.
        if(isCheckUserId){params.put("userId", UserEntity.getUser().getUserId(context));}
        params.put("activityType",activityType);
    }

    @Override
    public String getType() {
        return "2";
    }

    @Override
    public RequestParams createParser() {
        // Type code 6 parses the list as DiscontPopupTextBean; String is the type of a reply
        // other than 200, which parses to null. The path repeats the annotation path.
        return new TypedListParser("/market/coupon/v1.0/cApp/api/exits",String.class,6);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }
}
