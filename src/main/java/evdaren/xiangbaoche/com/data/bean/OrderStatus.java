/*
 * Maps each server order status code to the Chinese label shown for it. Several codes share one
 * label: 9001, 9002 and 9100 all read 已取消, and 3000, 5000 and 6001 read 派单中. The two static
 * lookups scan values() in declaration order and return the first match's label or constant, or
 * null when no code matches.
 */
package evdaren.xiangbaoche.com.data.bean;

public enum OrderStatus {
  CREATED(1000, "等待支付"),

  //9001取消
  CLOSED_BY_PAY_TIMEOUT(9001, "已取消"),
  //9002取消
  CLOSED_BY_OK_CANCEL(9002, "已取消"),
  //9100取消
  CLOSED_BY_USER_CANCEL(9100, "已取消"),
  PAYED(3000, "派单中"),
  ORDER_DELIVERING(5000, "派单中"),
  STATUS_CODE_6001(6001, "派单中"),
  //======退款
  REFUNDING(8001, "退款中"),
  //9003「已退款」
  CLOSED_BY_USER_REFUND(9003, "已退款"),
  //====
  // 5100「司导已接单」
  GUIDE_BIND(5100, "司导已接单"),
  // 5200「司导已到达」
  GUIDE_ARRIVED(5200, "司导已到达"),
  // 5300 「行程中」
  JOURNEY_STARTED(5300, "行程中"),
  //9004 投诉退款
  COMPLAIN_REFUND(9004, "已退款"),
  // 5400「行程中」(完成行程)
  JOURNEY_FINISHED(5400, "行程中"),
  SERVICE_CONFIRMED(7100, "等待评价"),
  // 7200「已完成」
  ORDER_FINISHED(7200, "已完成"),
  STATUS_CODE_8002(8002, "客诉退款审核中");

  public String name;
  /**
   * Boxed, but the lookups compare it with an int argument, so == unboxes it and compares numbers
   * rather than references.
   */
  public Integer code;

  OrderStatus(int statusCode, String name) {
    this.code = statusCode;
    this.name = name;
  }

  /**
   * For example, 5200 gives 司导已到达 while 4000 matches nothing and gives null, so handle null before
   * display.
   */
  public static String getStateByCode(int state) {
    // 获取全部的类别
    OrderStatus[] OrderStatuss = OrderStatus.values();
    for (OrderStatus i : OrderStatuss) {
      if (i.code == state) {
        return i.name;
      }
    }
    return null;
  }
  /**
   * Same scan as getStateByCode, but returns the constant itself. Callers can then read both code
   * and name, or switch on it after a null check.
   */
  public static OrderStatus getStateBythis(int state) {
    // 获取全部的类别
    OrderStatus[] OrderStatuss = OrderStatus.values();
    for (OrderStatus i : OrderStatuss) {
      if (i.code == state) {
        return i;
      }
    }
    return null;
  }
}
