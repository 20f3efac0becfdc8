package evdaren.xiangbaoche.com.data.bean;

public class RequesWXMessage {

    /**
     * code : 0
     * data : {"appid":"<APP_ID>","noncestr":"<NONCE>","package":"Sign=WXPay","partnerid":"<PARTNER_ID>","prepayid":"<PREPAY_ID>","sign":"<SIGN>"}
     * desc : 微信支付二次签名
     * timestamp : 20180919052648
     * message : 请求成功
     * success : true
     */

    public int code;
    /**
     * Second-signature parameters that the client passes on to WeChat Pay. Null when the response
     * has no data.
     */
    public WXpayBean data;
    public String desc;
    public String timestamp;
    public String message;
    public boolean success;
}
