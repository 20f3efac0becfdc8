/*
 * Payment status result with an order id, the order price, a payStatus string and its display
 * name. objectFromData parses JSON into it, and the accessors only read or write those fields.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class
PayecoPayInfoBean implements Serializable {

 private long orderId;
 private double orderPrice;
 private String payStatus;
 private String payStatusName;

 /**
  * Missing keys leave orderId and orderPrice at 0 and both strings null. Malformed JSON makes Gson
  * throw JsonSyntaxException.
  */
 public static PayecoPayInfoBean objectFromData(String str) {

  return new Gson().fromJson(str, PayecoPayInfoBean.class);
 }

 public long getOrderId() {
  return orderId;
 }

 public double getOrderPrice() {
  return orderPrice;
 }

 public String getPayStatus() {
  return payStatus;
 }

 public String getPayStatusName() {
  return payStatusName;
 }

 public void setOrderId(long orderId) {
  this.orderId = orderId;
 }

 public void setOrderPrice(double orderPrice) {
  this.orderPrice = orderPrice;
 }

 public void setPayStatus(String payStatus) {
  this.payStatus = payStatus;
 }

 public void setPayStatusName(String payStatusName) {
  this.payStatusName = payStatusName;
 }
}
