/*
 * Handles JPush broadcasts. It reads the message id, the text and the extra JSON from the intent's
 * bundle, logs them, and ignores any message whose extra is empty or exactly {}. For the rest it
 * reports receipt with a ReceivedMessageRequest and posts ORDER_DETAIL_UPDATE_INFO when that
 * succeeds. It then parses the extra's extrasKey value into a JPushMessageBean. On
 * NOTIFICATION_OPENED, the bean's SUBROUTE picks the screen to open: order detail or PayActivity.
 */
package evdaren.xiangbaoche.com.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import api.request.ReceivedMessageRequest;

import evdaren.xiangbaoche.com.MyApplication;
import evdaren.xiangbaoche.com.activity.PayActivity;
import evdaren.xiangbaoche.com.data.bean.JPushMessageBean;
import evdaren.xiangbaoche.com.data.bean.JPushMessageCallContent;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.OrderNavigation;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

    /**
     * 解析推送消息的Json数据
     */
    private JPushMessageBean initPushDatatandby(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String extra = jsonObject.getString("extrasKey");
        JPushMessageBean bean = JsonUtils.fromJson(extra, JPushMessageBean.class);
        return bean;
    }

    /**
     * Copies s char by char, skipping the one at index: for example, ("abc", 1) gives "ac". An
     * index outside 0..length-1 skips nothing.
     */
    public String removeCharAt(String s, int index) {
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            if (i != index) {
                str = str + s.charAt(i);
            }
        }
        return str;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null || intent == null) {
            return;
        }
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            intent.getStringExtra("cn.jpush.android.REGISTRATION_ID");
        }
        String msgId = bundle.getString("cn.jpush.android.MSG_ID");
        bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String json = bundle.getString("cn.jpush.android.EXTRA");
        //打印推送相关信息
        MLog.info("JPUSH, msgId=" + msgId + ", msg1=" + message + " msg2=" + json);
        if ("{}".equals(json) || TextUtils.isEmpty(json)) {
            //如果没有附加信息 则不处理
            return;
        }
        Context mContext = MyApplication.getAppContext();
        // The receipt request is sent only when the application context exists. It runs apart from
        // the parsing below, so a later parse failure does not stop it.
        if (mContext != null) {
            //发送已收到请求
            ReceivedMessageRequest receivedRequest = new ReceivedMessageRequest(mContext, msgId);
            //发出网络请求
            HttpRequestUtils.request(MyApplication.getAppContext(), receivedRequest, new DataRequestListener() {
                /**
                 * 数据加载成功
                 * @param dataRequest  当前数据请求对象
                 */
                @Override
                public void onDataRequestSucceed(BaseDataRequest dataRequest) {
                    // 接收到消息后通知页面刷新控件
                    EventBus.getDefault().post(new EventAction(EventType.ORDER_DETAIL_UPDATE_INFO));
                }

                /**
                 * 数据加载失败
                 * @param exceptionInfo  数据加载异常信息
                 * @param dataRequest    发生异常的数据请求
                 */
                @Override
                public void onDataRequestError(ExceptionInfo exceptionInfo,
                                               BaseDataRequest dataRequest) {
                }

                /**
                 * 数据请求被取消
                 * @param dataRequest  当前数据请求对象
                 */
                @Override
                public void onDataRequestCancel(BaseDataRequest dataRequest) {

                }
            });

        }
        // 解析json数据
        JPushMessageBean jPushMessageBean = null;
        // A malformed extra ends handling here, after the receipt request has already been issued.
        try {
            jPushMessageBean = initPushDatatandby(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Any other action stops after the receipt report and parsing, with no navigation.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            MLog.debug("[MyReceiver] 用户点击打开了通知");
            if (jPushMessageBean != null) {
                if ("/redirect/orderDetail".equals(jPushMessageBean.SUBROUTE)) {
                    //订单详情路由跳转
                    OrderNavigation.openOrderInfo(MyApplication.getAppContext(), (jPushMessageBean.orderId), false);
                } else if ("/redirect/checkout".equals(jPushMessageBean.SUBROUTE)) {
                    //支付路由跳转
                    JPushMessageCallContent jPushMessage = jPushMessageBean.getJPushMessage();
                    Intent intentPay = new Intent(MyApplication.getAppContext(), PayActivity.class);
                    Bundle bundleInfo = new Bundle();
                    // PayActivity gets an OrderPayInfoBean, built from the message's call content,
                    // under params.
                    bundleInfo.putSerializable("params", new OrderPayInfoBean(jPushMessage));
                    intentPay.putExtras(bundleInfo);
                    // Required because the activity is started from the application context rather
                    // than from an Activity.
                    intentPay.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getAppContext().startActivity(intentPay);
                } else if ("/pwd/reset".equals(jPushMessageBean.SUBROUTE)) {
                    //密码重设路由
                }
            }
        }
    }
}
