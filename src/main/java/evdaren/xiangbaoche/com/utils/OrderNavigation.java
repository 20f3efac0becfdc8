/*
 * Two entry points that query a backend and then open a screen chosen from the answer.
 * navigateAfterSimCheck sends a SimListRequest through HttpRequestUtils and, on success, opens
 * either the card info screen or the card main screen, depending on whether any cards came back.
 * openOrderInfo fetches one order's details with OkGo, optionally wrapped in a loading dialog, and
 * picks the detail activity from the order's type code. Neither method returns a result, failures
 * end without navigation, and the class keeps no state between calls.
 */
package evdaren.xiangbaoche.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import api.ApiPaths;
import api.request.SimListRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

import evdaren.xiangbaoche.com.activity.CharteredOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.PickupOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.SendOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.SimCardInfoActivity;
import evdaren.xiangbaoche.com.activity.SimCardMianActivity;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.SimInfoBase;
import evdaren.xiangbaoche.com.data.bean.SimInfoListBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流量卡页面和订单详情页面跳转工具
 */

public class OrderNavigation {

    /**
     * 查询流量卡列表：有流量卡时跳转流量卡信息页，否则跳转流量卡主页
     */
    public static void navigateAfterSimCheck(final Context context) {
        // The listener runs once the request finishes. Only the success path navigates, so a
        // cancelled or failed request leaves the user on the current screen.
        HttpRequestUtils.request(context, new SimListRequest(context), new DataRequestListener() {
            @Override
            public void onDataRequestSucceed(BaseDataRequest request) {
                if (request instanceof SimListRequest) {
                    // The instanceof check above guards the cast of the request, but the data is
                    // cast to SimInfoListBean without a check.
                    ArrayList<SimInfoBase> simcards = ((SimInfoListBean) request.getData()).simcards;//检测是否有流量卡
                    // A null list and an empty list are treated alike, and both lead to
                    // SimCardMianActivity.
                    if (simcards != null && simcards.size() > 0) {
                        Intent it = new Intent(context, SimCardInfoActivity.class);
                        context.startActivity(it);
                    } else {
                        //没有流量卡信息
                        Intent it = new Intent(context, SimCardMianActivity.class);
                        context.startActivity(it);
                    }
                }
            }

            @Override
            public void onDataRequestCancel(BaseDataRequest request) {

            }

            // Errors end here: no message is shown and no screen is opened.
            @Override
            public void onDataRequestError(ExceptionInfo exceptionInfo, BaseDataRequest request) {
            }
        });
    }


    //跳转到订单详情
    public static void openOrderInfo(final Context context, String orderId,final boolean showLoading){
        // The type is captured by the callback below, so JsonUtils can build an OrderBean from the
        // data field.
        Type type = new TypeToken<OrderBean>() {}.getType();
        // Because of this cast, context must be an Activity whenever showLoading is true, or a
        // ClassCastException is thrown. With showLoading false, any Context works.
        if(showLoading){
            DialogUtil.getInstance((Activity) context).showLoadingDialog();
        }
        // The URL is apiHost, then the port segment, then the order path built from orderId. The
        // user's token is read on each call and sent as a Bearer Authorization header.
        OkGo.<String>get(AppConfig.apiHost+ApiPaths.devPort8081+ApiPaths.buildOrderDetailsPath(orderId)).headers("Authorization", "Bearer " + UserEntity.getUser().getUserToken(context))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog is dismissed before parsing, so it closes even when
                        // the body is malformed or the code is not 200.
                        if(showLoading){
                            DialogUtil.getInstance((Activity) context).dismissDialog();
                        }
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getInt throws JSONException if code is missing or not numeric, and
                            // the catch below handles that.
                            int resCode = jsonObject.getInt("code");
                            // Any code other than 200 ends here silently, with no navigation.
                            if (resCode == 200) {
                                OrderBean orderBean = JsonUtils.fromJson(jsonObject.getString("data"), type);
                                if (orderBean == null) {
                                    return;
                                }
                                Intent intent = null;
                                // Type codes map to screens: 1000 opens pickup details, 1001 send
                                // details and 2000 chartered details. For example, an order with
                                // orderType 1001 opens SendOrderInfoActivity.
                                switch (orderBean.orderType) {
                                    case 1000:
                                        intent = new Intent(context, PickupOrderInfoActivity.class);
                                        break;
                                    case 1001:
                                        intent = new Intent(context, SendOrderInfoActivity.class);
                                        break;
                                    case 2000:
                                        intent = new Intent(context, CharteredOrderInfoActivity.class);
                                        break;
                                }
                                // 未知的订单类型没有对应的详情页
                                if (intent == null) {
                                    return;
                                }

                                // The whole OrderBean travels under the key params, so OrderBean
                                // must stay Serializable for putSerializable. The id is also sent
                                // separately under OrderId.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("params", orderBean);
                                intent.putExtras(bundle);
                                intent.putExtra("OrderId", orderBean.orderId);
                                // NEW_TASK lets startActivity work when context is not an
                                // Activity, such as an application Context passed with showLoading
                                // false.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            // A parse failure only prints a stack trace, so the user sees no
                            // change on screen.
                            e.printStackTrace();
                        }
                    }

                    // On a network or HTTP failure, the loading dialog is closed but nothing else
                    // is reported.
                    @Override
                    public void onError(Response<String> response) {
                        if(showLoading) {
                            DialogUtil.getInstance((Activity) context).dismissDialog();
                        }
                    }
                });
    }

}
