/*
 * Payment reply holding an order id, the amount actually paid and a payBefore string.
 * objectFromData builds it from JSON, and the accessors only read or write those three fields.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class OrderId implements Serializable{

 private long orderId;
 private double pricePayActual;
 private String payBefore;

 /**
  * Missing keys leave orderId and pricePayActual at 0 and payBefore null. Malformed JSON makes
  * Gson throw JsonSyntaxException.
  */
 public static OrderId objectFromData(String str) {

  return new Gson().fromJson(str, OrderId.class);
 }

 public long getOrderId() {
  return orderId;
 }

 public double getPricePayActual() {
  return pricePayActual;
 }

 public String getPayBefore() {
  return payBefore;
 }

 public void setOrderId(long orderId) {
  this.orderId = orderId;
 }

 public void setPricePayActual(double pricePayActual) {
  this.pricePayActual = pricePayActual;
 }

 public void setPayBefore(String payBefore) {
  this.payBefore = payBefore;
 }
}
