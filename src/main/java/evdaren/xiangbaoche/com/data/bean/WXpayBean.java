/*
 * Carries the order, payment and signing values for a payment call; packageinfo starts as
 * "Sign=WXPay" and every other field starts null.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class WXpayBean implements Serializable {
	public String orderId;
	public String paymentId;
	public String paytype;
	public String appid;
	public String partnerid;
	public String prepayid;
	public String noncestr;
	public String timestamp;
	public String packageinfo = "Sign=WXPay";
	public String sign;
}
