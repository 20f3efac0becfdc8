/*
 * Models one coupon held by an account: its identity and code, validity window, spending
 * threshold, discount and saving amounts, where and on what it may be used, who issued and holds
 * it, and its use state. objectFromData builds an instance from JSON with Gson. Gson fills the
 * private fields directly by reflection, so JSON keys must match field names exactly, underscores
 * included, and the getters and setters play no part in parsing. Two flags, openOrCloseStatus and
 * itemSelect, hold list display state beside the coupon data and start false. Most values are kept
 * as strings, and couponTypeId is the one string a getter turns into an int.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Being Serializable lets an instance be passed whole, display flags included. Every field must
 * therefore stay serializable, which the strings, ints and booleans here are.
 */
public class DiscontItemBean implements Serializable{
    /**
     * Kept as text, because Gson reads a JSON number in a String field as its digits. For example,
     * 1024 becomes "1024", so ids need no numeric range.
     */
    private String accountCouponId;
    private String couponName;
    /**
     * Stored as text but read back as an int through getCouponTypeId. A JSON 7 or "7" both land
     * here as "7", while 7.0 lands as "7.0" and later fails to parse.
     */
    private String couponTypeId;
    private String couponCode;
    /**
     * The validity bounds are kept as the raw text received, and nothing in this class parses or
     * compares them.
     */
    private String validStartTime;
    private String validEndTime;
    private String sourceUserName;
    /**
     * Gson matches JSON keys to field names exactly. Renaming this field, or coupon_discount,
     * coupon_max_save_money or coupon_money, to camel case would leave it null or 0 unless the
     * JSON key changes too.
     */
    private String coupon_min_spend_money;
    private String sourceActivityCode;
    private String useCityName;
    private String couponStatus;
    private String useProductId;
    private String useProductName;
    private String sourceUserCityName;
    private String applicableCityNames;
    private String userName;
    /**
     * A primitive int, so an absent key reads as 0 rather than null. A quoted whole number such as
     * "2" is also accepted, while 2.5 makes the whole parse throw.
     */
    private int userType;
    private String userCountryName;
    private String couponTypeName;
    private String userId;
    private String useChannelName;
    /**
     * A numeric use state, separate from the textual couponStatus. Both are filled independently,
     * and nothing in this class keeps them in step.
     */
    private int useStatus;
    private String sourceActivityName;
    private String userMobile;
    private String applicableCarTypeNames;
    private String useChannelId;
    private String userAreaCode;
    /**
     * amountPayment, preferentialAmount and saveMoney are text, so any arithmetic on them needs
     * parsing first.
     */
    private String amountPayment;
    private String coupon_discount;
    private String sourceUserMobile;
    private String explanation;
    private String useCountryName;
    private String applicableProductNames;
    private String useUserGroupName;
    private String userCityName;
    private String preferentialAmount;
    private String sourceUserInvitationCode;
    private String coupon_max_save_money;
    private String useOrderId;
    private String sourceUserCountryName;
    private String sourceUserType;
    /**
     * The only amount held as an int. A fractional JSON value such as 9.5 fails the parse here,
     * whereas the string amounts would keep it as "9.5".
     */
    private int coupon_money;
    private String saveMoney;
    private String useCarTypeName;
    private boolean openOrCloseStatus;//展开列表点击事件的标识

    private boolean itemSelect;//设置点选状态

    public boolean isItemSelect() {
        return itemSelect;
    }

    /**
     * itemSelect is plain state on each bean, so selecting one item does not clear any other. A
     * list that wants a single choice must reset the other items itself.
     */
    public void setItemSelect(boolean itemSelect) {
        this.itemSelect = itemSelect;
    }

    public boolean isOpenOrCloseStatus() {
        return openOrCloseStatus;
    }

    /**
     * Because the flag lives on the bean, it travels with the object through serialization and is
     * also written out if Gson turns the bean back into JSON.
     */
    public void setOpenOrCloseStatus(boolean openOrCloseStatus) {
        this.openOrCloseStatus = openOrCloseStatus;
    }

    /**
     * These accessors, and those for useUserGroupId and receiveTime, sit above their fields.
     * Placement affects neither Java nor Gson, which fills these fields from keys of the same
     * name.
     */
    public String getCouponReceiveSequence() {
        return couponReceiveSequence;
    }

    public void setCouponReceiveSequence(String couponReceiveSequence) {
        this.couponReceiveSequence = couponReceiveSequence;
    }

    private String couponReceiveSequence;//领取顺序
    public String getUseUserGroupId() {
        return useUserGroupId;
    }

    public void setUseUserGroupId(String useUserGroupId) {
        this.useUserGroupId = useUserGroupId;
    }

    private String useUserGroupId;//使用者用户分组ID

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    private String receiveTime;//领取时间

    public String getAccountCouponId() {
        return accountCouponId;
    }

    public void setAccountCouponId(String accountCouponId) {
        this.accountCouponId = accountCouponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * Parses the stored text on every call, with no caching. "12" and "+12" give 12. " 12" with a
     * space, "12.0", text beyond the int range, or a null field left by an absent key all throw
     * NumberFormatException rather than returning 0.
     */
    public int getCouponTypeId() {
        return Integer.parseInt(couponTypeId);
    }

    /**
     * Accepts any text without checking it. Only getCouponTypeId parses the value, so bad input
     * set here fails later, when it is read.
     */
    public void setCouponTypeId(String couponTypeId) {
        this.couponTypeId = couponTypeId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(String validStartTime) {
        this.validStartTime = validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public String getCoupon_min_spend_money() {
        return coupon_min_spend_money;
    }

    public void setCoupon_min_spend_money(String coupon_min_spend_money) {
        this.coupon_min_spend_money = coupon_min_spend_money;
    }

    public String getSourceActivityCode() {
        return sourceActivityCode;
    }

    public void setSourceActivityCode(String sourceActivityCode) {
        this.sourceActivityCode = sourceActivityCode;
    }

    public String getUseCityName() {
        return useCityName;
    }

    public void setUseCityName(String useCityName) {
        this.useCityName = useCityName;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getUseProductId() {
        return useProductId;
    }

    public void setUseProductId(String useProductId) {
        this.useProductId = useProductId;
    }

    public String getUseProductName() {
        return useProductName;
    }

    public void setUseProductName(String useProductName) {
        this.useProductName = useProductName;
    }

    public String getSourceUserCityName() {
        return sourceUserCityName;
    }

    public void setSourceUserCityName(String sourceUserCityName) {
        this.sourceUserCityName = sourceUserCityName;
    }

    public String getApplicableCityNames() {
        return applicableCityNames;
    }

    public void setApplicableCityNames(String applicableCityNames) {
        this.applicableCityNames = applicableCityNames;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserCountryName() {
        return userCountryName;
    }

    public void setUserCountryName(String userCountryName) {
        this.userCountryName = userCountryName;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUseChannelName() {
        return useChannelName;
    }

    public void setUseChannelName(String useChannelName) {
        this.useChannelName = useChannelName;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public String getSourceActivityName() {
        return sourceActivityName;
    }

    public void setSourceActivityName(String sourceActivityName) {
        this.sourceActivityName = sourceActivityName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getApplicableCarTypeNames() {
        return applicableCarTypeNames;
    }

    public void setApplicableCarTypeNames(String applicableCarTypeNames) {
        this.applicableCarTypeNames = applicableCarTypeNames;
    }

    public String getUseChannelId() {
        return useChannelId;
    }

    public void setUseChannelId(String useChannelId) {
        this.useChannelId = useChannelId;
    }

    public String getUserAreaCode() {
        return userAreaCode;
    }

    public void setUserAreaCode(String userAreaCode) {
        this.userAreaCode = userAreaCode;
    }

    public String getAmountPayment() {
        return amountPayment;
    }

    public void setAmountPayment(String amountPayment) {
        this.amountPayment = amountPayment;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public void setCoupon_discount(String coupon_discount) {
        this.coupon_discount = coupon_discount;
    }

    public String getSourceUserMobile() {
        return sourceUserMobile;
    }

    public void setSourceUserMobile(String sourceUserMobile) {
        this.sourceUserMobile = sourceUserMobile;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getUseCountryName() {
        return useCountryName;
    }

    public void setUseCountryName(String useCountryName) {
        this.useCountryName = useCountryName;
    }

    public String getApplicableProductNames() {
        return applicableProductNames;
    }

    public void setApplicableProductNames(String applicableProductNames) {
        this.applicableProductNames = applicableProductNames;
    }

    public String getUseUserGroupName() {
        return useUserGroupName;
    }

    public void setUseUserGroupName(String useUserGroupName) {
        this.useUserGroupName = useUserGroupName;
    }

    public String getUserCityName() {
        return userCityName;
    }

    public void setUserCityName(String userCityName) {
        this.userCityName = userCityName;
    }

    public String getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(String preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public String getSourceUserInvitationCode() {
        return sourceUserInvitationCode;
    }

    public void setSourceUserInvitationCode(String sourceUserInvitationCode) {
        this.sourceUserInvitationCode = sourceUserInvitationCode;
    }

    public String getCoupon_max_save_money() {
        return coupon_max_save_money;
    }

    public void setCoupon_max_save_money(String coupon_max_save_money) {
        this.coupon_max_save_money = coupon_max_save_money;
    }

    public String getUseOrderId() {
        return useOrderId;
    }

    public void setUseOrderId(String useOrderId) {
        this.useOrderId = useOrderId;
    }

    public String getSourceUserCountryName() {
        return sourceUserCountryName;
    }

    public void setSourceUserCountryName(String sourceUserCountryName) {
        this.sourceUserCountryName = sourceUserCountryName;
    }

    public String getSourceUserType() {
        return sourceUserType;
    }

    public void setSourceUserType(String sourceUserType) {
        this.sourceUserType = sourceUserType;
    }

    public int getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(int coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(String saveMoney) {
        this.saveMoney = saveMoney;
    }

    public String getUseCarTypeName() {
        return useCarTypeName;
    }

    public void setUseCarTypeName(String useCarTypeName) {
        this.useCarTypeName = useCarTypeName;
    }
    /**
     * Creates a new Gson on each call and maps the JSON object's keys onto fields by name. Unknown
     * keys are skipped, and missing ones leave null, 0 or false. A null or empty string returns
     * null, and malformed JSON throws JsonSyntaxException.
     */
    public static DiscontItemBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscontItemBean.class);
    }
}
