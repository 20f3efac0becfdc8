/*
 * Carries the editable details of the order named by orderId: contact, passenger, pickup sign,
 * service time, remark, urgent contact and a service WeChat handle.
 */
package evdaren.xiangbaoche.com.data.bean;

public class ChangeOrderInfoBean {

    public String contactMobile;
    public String contactAreaCode;
    public String contactName;
    public String passengerMobile;
    public String passengerAreaCode;
    public String passengerName;
    public String pickUpSignName;
    public String serviceTime;
    public String orderId;
    /**
     * A boxed Boolean, so it can stay null when unset, unlike a primitive flag.
     */
    public Boolean orderForSomeoneElse;
    public String userRemark;
    public String urgentContactName;
    public String urgentContactAreaCode;
    public String urgentContactMobile;
    public String serviceContactWechat;
}
