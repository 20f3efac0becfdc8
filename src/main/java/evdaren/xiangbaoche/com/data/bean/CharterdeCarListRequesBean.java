/*
 * Packs the inputs of a chartered-car list request into one Serializable object: dates and day
 * count, start and end city and addresses, channel, urgency, latest start time, passenger counts,
 * special cars and the route list. The fields are package-private, and in this class only the
 * constructor assigns them, copying each argument unchanged except the two dates.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.List;

public class CharterdeCarListRequesBean implements Serializable {
    String startDate;
    String endDate;
    Integer serviceDays;//用车的天数
    String channelTypeId;//渠道ID
    Integer startCityId;//出发城市
    Integer endCityId;//目的城市的ID
    String endAddress;//目的地址
    String endAddressDetail;
    String startAddressDetail;
    boolean isFireUrgent;//是否为急单
    String       	lastTimeLimit;// 最晚出发时间
    int adultNumber;//乘客
    int childNumber;//儿童

    String specialCarsIncluded;
    List<BusTayRouteBase> charteredTravelDetailList;//路线详情
    String startLocation;
    String endCityLocation;

    public CharterdeCarListRequesBean(Integer startCityId, Integer serviceDays, String startDate, String endDate, Integer endCityId, String endAddress, String endAddressDetail, String startAddressDetail, String channelTypeId, boolean isFireUrgent, String lastTimeLimit, String specialCarsIncluded, int adultNumber, int childNumber, List<BusTayRouteBase> charteredTravelDetailList, String startLocation, String endCityLocation) {
        this.startCityId = startCityId;
        this.serviceDays = serviceDays;
        // Appends " 00:00:00" to make a midnight timestamp, so callers pass only the date part. A
        // date that already carries a time gets a second one, and null becomes the text "null
        // 00:00:00".
        this.startDate = startDate+" 00:00:00";
        this.endDate = endDate+" 00:00:00";
        this.endCityId = endCityId;
        this.endAddress = endAddress;
        this.endAddressDetail = endAddressDetail;
        this.startAddressDetail = startAddressDetail;
        this.channelTypeId = channelTypeId;
        this.isFireUrgent = isFireUrgent;
        this.lastTimeLimit = lastTimeLimit;
        this.specialCarsIncluded = specialCarsIncluded;
        this.adultNumber = adultNumber;
        this.childNumber = childNumber;
        // Stores the caller's own list, so later changes to that list also appear in this request.
        this.charteredTravelDetailList = charteredTravelDetailList;
        this.startLocation = startLocation;
        this.endCityLocation = endCityLocation;
    }
}
