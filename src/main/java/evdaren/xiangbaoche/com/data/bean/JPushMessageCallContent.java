/*
 * Holds the payment details carried inside a push message, decoded by objectFromData or through
 * JsonUtils from JPushMessageBean. getWcPayBean copies the WeChat Pay app fields (appid,
 * partnerid, prepayid, noncestr, timestamp, sign) plus paymentId into a separate WXpayBean. It
 * leaves the order, QR code, Alipay and extra fee fields behind. orderId and orderPrice are boxed
 * and can be null after decoding, which matters for their primitive getters.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class JPushMessageCallContent implements Serializable {

    private Long orderId;
    private Integer orderPrice;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String codeUrl;
    private String paymentId;
    private String alipayOrderId;
    private String additionalFeeName;
    private double additionalFeeAmount;

    public static JPushMessageCallContent objectFromData(String str) {

        return new Gson().fromJson(str, JPushMessageCallContent.class);
    }

    public double getAdditionalFeeAmount() {
        return additionalFeeAmount;
    }

    public String getAdditionalFeeName() {
        return additionalFeeName;
    }

    public String getAlipayOrderId() {
        return alipayOrderId;
    }

    public String getAppid() {
        return appid;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getNoncestr() {
        return noncestr;
    }

    /**
     * Unboxes the Long, so it throws NullPointerException when orderId is null, for example when
     * the JSON had no orderId key.
     */
    public long getOrderId() {
        return orderId;
    }

    /**
     * Unboxes in the same way, so a null orderPrice throws NullPointerException here.
     */
    public int getOrderPrice() {
        return orderPrice;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }


    public void setAdditionalFeeAmount(double additionalFeeAmount) {
        this.additionalFeeAmount = additionalFeeAmount;
    }

    public void setAdditionalFeeName(String additionalFeeName) {
        this.additionalFeeName = additionalFeeName;
    }

    public void setAlipayOrderId(String alipayOrderId) {
        this.alipayOrderId = alipayOrderId;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    /**
     * The long overload autoboxes into the Long field, and both overloads write the same field.
     */
    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * The Integer overload is the one chosen for a boxed or null argument, and it stores null as
     * is.
     */
    public void setOrderPrice(int orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderPrice(Integer orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    /**
     * Builds a new WXpayBean on each call and copies seven fields by reference; any field that is
     * null here stays null there.
     */
    public WXpayBean getWcPayBean() {
        WXpayBean wXpayBean = new WXpayBean();
        wXpayBean.appid = this.appid;
        wXpayBean.partnerid = this.partnerid;
        wXpayBean.prepayid = this.prepayid;
        wXpayBean.noncestr = this.noncestr;
        wXpayBean.timestamp = this.timestamp;
        wXpayBean.sign = this.sign;
        wXpayBean.paymentId = this.paymentId;
        return wXpayBean;

    }



}
