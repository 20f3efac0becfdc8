/*
 * Turns a WXpayBean into a WeChat open SDK PayReq and hands it to the WeChat app, registering the
 * app id first.
 */
package evdaren.xiangbaoche.com.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import evdaren.xiangbaoche.com.data.bean.WXpayBean;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;

public class WXPayLauncher {

    public static void sendPayRequest(Context context, WXpayBean bean) {
        // The API is created and registered with AppConfig's app id on every call, so no state is
        // kept between payments.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wechatAppId);
        api.registerApp(AppConfig.wechatAppId);
        PayReq req = new PayReq();
        // Every value is copied from the bean unchanged; sign is checked against them, so none may
        // be altered here.
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.packageValue = bean.packageinfo;
        req.nonceStr = bean.noncestr;
        req.timeStamp = bean.timestamp;
        req.sign = bean.sign;
        // The boolean returned by sendReq is ignored; the payment outcome arrives later through
        // WXPayEntryActivity in this package.
        api.sendReq(req);
    }


}
