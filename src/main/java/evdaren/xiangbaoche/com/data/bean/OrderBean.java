/*
 * Gson-mapped snapshot of one charter order as the server sends it. It covers booker and passenger
 * contacts, payment, refund and insurance state, the assigned driver-guide and vehicle, and
 * service details for airport pickup, airport drop-off, daily charter and multi-day tours. Most
 * fields are boxed (Integer, Boolean, Double), so a key the JSON leaves out stays null rather than
 * becoming 0 or false. Readers can therefore tell a missing value from a real zero, but they must
 * null-check before unboxing.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderBean implements Serializable {
    public Boolean insuranceDelayFlag;
    public String showInsuranceType;
    public Boolean isFullRefund;
    public Boolean hasUrgentContact;
    public String urgentContactName;
    public String urgentContactMobile;
    public String urgentContactAreaCode;
    public Integer orderExpireTime;
    public Boolean hasAdditionalFee;
    /**
     * additionFeeStatus and isReturnCoupon are primitives, so an omitted key reads as 0 or false.
     * That is the same as a zero or false the server actually sent.
     */
    public int additionFeeStatus;
    public String additionFeeStatusName;
    public String additionFeeTotalStr;
    public String additionFeePaidTime;
    public String additionFeePaidChannelName;
    /**
     * Stays null when the JSON carries no fee detail list, so check for null before iterating.
     */
    public List<AddPayItemBean> additionalFeeDetailList;
    public String couponSaveMoney;
    public boolean isReturnCoupon;
    public String prickupAirportCityName;

    public String orderId;
    public String orderPolicyUrl;
    public String createTime;
    public String userId;
    public String userName;
    public String userMobilePhone1;
    public String userAreaCode1;
    public String passengerName;
    public String passengerMobile;
    public String passengerAreaCode;
    public Integer orderForSomeoneElse;
    public Long userFundAccount;
    public String userRemark;
    public String adminComment;
    public Integer adminCommentStatus;
    public String adminCommentTime;
    public String userComment;
    public Integer userCommentStatus;
    public String userComplainRemark;
    public String userComplainTime;
    public String userCommentTime;
    /**
     * Boxed status code. Passing it to OrderStatus.getStateByCode(int) unboxes it, which throws
     * NullPointerException if the key was absent.
     */
    public Integer orderStatus;
    public Integer serviceContinentId;
    public Integer serviceCountryId;
    public Integer serviceCityId;
    public Double serviceDistance;
    public String serviceCityName;
    public String orderCompleteTime;
    public String orderCloseTime;
    public Integer orderSource;
    public String orderPaidTime;
    /**
     * Money arrives in two forms. pricePayActual, orderPriceStr and refundMoneny hold the text as
     * sent, while orderPrice is a Double that can be used for arithmetic.
     */
    public String pricePayActual;
    public Integer orderPaidChannel;
    public String orderPaidChannelName;
    public String orderPriceStr;
    public Double orderPrice;
    public Integer captainId;
    public String captainFleetName;
    public Boolean hasOrderInsurance;
    public String carId;
    public String carName;
    public String carPlateNumber;
    public String orderCancelReason;
    public Integer orderType;

    public String chargeBack;
    public String guideServiceStartTime;

    public Integer serviceStartMinutes;
    public Integer orderUrgent;
    public String orderCancelTime;
    public String refundMoneny;
    public String refundType;

    public Boolean hasOrderPolicy;

    public Integer pickupSign;
    public String pickupSignName;
    public String pickupServiceTime;

    public Integer luggageNum;
    public Integer carSeatNum;

    public Integer simCardSupport;
    public String pickupFlightRegId;
    // 机场
    public String pickupAirportCode;
    public String pickupAirportName;
    public String pickupAirportAddress;
    public String pickupAirportAddressDetails;
    public String pickupAirportPoi;
    public String pickupAirportTerminal;
    // 目的地
    public String destinationAddress;
    public String destinationName;
    public String destinationPoi;
    public String pickupFlightLandTime;
    public Integer carTypeId;

    /**
     * 车辆真实类型id
     */
    public Integer carActualTypeId;
    // 车型
    public String carActualTypeName;
    /**
     * Gson fills carLicenseNumber from the JSON key carTypeName, not from a key named
     * carLicenseNumber. Renaming the Java field keeps the mapping, but changing the annotation
     * changes which value lands here.
     */
    @SerializedName("carTypeName")
    public String carLicenseNumber;
    /**
     * 标题描述
     */
    public String carDescription;
    /**
     * 子导到达时间「司导到达时间」
     */
    public String guideArriveTime;

    public String flightNo;

    public Integer childSeats;
    public String guideId;
    public String guideName;
    public String guideMobilePhone;
    /*司导区号*/
    public String guideAreaCode;
    public String guideAvatar;
    /*司导role*/
    public Integer guideRoleId;
    public String guideRoleName;
    public String guideWechat;
    public String guideTakeTime;

    public Integer childNumber;
    public Integer adultNumber;

    /**
     * 包车天数「tourDay」
     */
    public Integer tourDay;
    public String tourCityInfo;
    public ArrayList<BusTayRouteBase> orderTourDetailOVList;
    public String dropoffServiceTime;
    public String dropoffServiceAddress;
    public String dropoffServiceAddressDetails;
    public String dropoffServiceAddressPoi;
    public String dropoffAirportCode;
    public String dropoffAirportName;
    public String dropoffAirportAddress;
    public String dropoffAirportAddressDetails;
    public String dropoffAirportPoi;
    public String dailyServiceStartDate;
    public String dailyServiceEndDate;
    public String dailyServiceTime;
    public String dailyServiceAddress;
    public String dailyServiceAddressDetails;
    public String dailyServiceAddressPoi;
    /** 「服务天数」 */
    public Integer dailyServiceDays;
    public Integer dropoffAssistCheckin;
    /** 代接协助托运费 */
    public Integer dropoffAssistCheckinFee;
    /**
     * A separate String field read from its own JSON key. It is not derived from the Integer
     * dropoffAssistCheckinFee above, so either one may be null independently of the other.
     */
    public String drooiffAssistCheckinFee;
    public Double pickupSignFee ; // 举牌服务费
    /**
     * 儿童座椅单价「childSafeSeatFee」
     */
    public Integer childSeatsFee;
    public String serviceContactName;
    public String serviceContactMobile;
    public String serviceContactAreaCode;
    public String serviceHotelTelephone;
    public String serviceHotelAreaCode;
    public String serviceContactWechat;
    public String serviceTime;
    /**
     * newOrder and orderRead are boxed Booleans, so using one directly in a condition throws when
     * absent. Comparing with Boolean.TRUE avoids this.
     */
    public Boolean newOrder;
    public String guideAssignTime; // 司导接单时间
    public Boolean orderRead;

}
