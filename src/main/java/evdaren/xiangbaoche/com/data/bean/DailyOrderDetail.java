/*
 * Holds a daily service's start and end dates, service time, pickup address with details and
 * coordinates, and total day count.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.Date;

import evdaren.xiangbaoche.com.data.hostbean.Poi;

public class DailyOrderDetail implements Serializable {
    Date dailyServiceStartDate,dailyServiceEndDate;//服务起始日期开始和结束
    Date dailyServiceTime;//服务时间
    String dailyServiceAddress,dailyServiceAddressDetails;//上车地点
    Poi dailyServiceAddressPoi;//上车地点的坐标
    Integer dailyServiceDays;//总的天数
}
