/*
 * Describes one payment to start. It is built from the user's saved pending-order text, from
 * explicit values, from a push message about an additional fee, or from a SIM purchase. The push
 * and SIM constructors fix type/payType at 4/2 and 5/3. The saved-text and explicit paths set
 * payType 1 unless the four-argument form overrides it, and take type from the saved text or from
 * the caller.
 */
package evdaren.xiangbaoche.com.data.bean;

import android.content.Context;

import java.io.Serializable;

public class OrderPayInfoBean implements Serializable {

  /**
   * No constructor sets this, so it reads false until assigned.
   */
  public boolean isPaySucceed;
  public int type;
  public int payType;
  public SIMPayBean simPayBean;
  public JPushMessageCallContent jPushMessageBean;

  public String outTradeNo;
  public Long orderId;
  public Double price;
  public String paymentId;

  /**
   * Expects orderId:type:paymentId, so "12:3:abc" gives orderId 12, type 3 and paymentId "abc".
   * Fewer than three parts throws ArrayIndexOutOfBoundsException, and non-numeric first parts
   * throw NumberFormatException. price stays null.
   */
  public OrderPayInfoBean(Context context) {
    String orderInfo = UserEntity.getUser().getPayOrderInfo(context);
    String[] split = orderInfo.split(":");
    orderId = Long.valueOf(split[0]);
    type = Integer.valueOf(split[1]);
    paymentId = String.valueOf(split[2]);
    payType = 1;
  }
  /**
   * Kept apart from paymentId and never set by any constructor, so it is null until assigned.
   */
  public String orderPaymentId;

  /**
   * Delegates with payType 1, matching the saved-text constructor.
   */
  public OrderPayInfoBean(Long orderId, Double price, int type) {
    this(orderId, price, type, 1);
  }

  public OrderPayInfoBean(Long orderId, Double price, int type, int payType) {
    this.orderId = orderId;
    this.price = price;
    this.type = type;
    this.payType = payType;
  }

  /**
   * Reads orderId and the fee amount from the message, so a null message throws
   * NullPointerException here.
   */
  public OrderPayInfoBean(JPushMessageCallContent jPushMessageBean) {
    this.jPushMessageBean = jPushMessageBean;
    this.orderId = jPushMessageBean.getOrderId();
    this.price = jPushMessageBean.getAdditionalFeeAmount();
    this.payType = 2;
    type = 4;
  }

  /**
   * orderId stays null on this path.
   */
  public OrderPayInfoBean(SIMPayBean simPayBean) {
    type = 5;
    payType = 3;
    this.simPayBean = simPayBean;
    this.price = simPayBean.getSetPrice();
  }
}
