/*
 * Holds the inviter information looked up by invitation code, decoded from JSON by objectFromData
 * and exposed through direct getters and setters. Unlike the popup template bean, activityId and
 * invitationId are Strings here. Gson therefore reads a numeric JSON value such as 5 in as the
 * text "5".
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 *
 * 根据邀请码获取的邀请人信息。
 */

public class DiscontWebInfoBean implements Serializable{



    /**
     * invitationId : 5
     * activityId : 1
     * activityCode : buy_count_1_v1.0
     * activityName : 包车下单_不限制车型-分享奖励
     * useCityName : 上海市
     * useCountryName : 中国
     * status : 1
     * remark :
     */



    private String invitationId;
    /**
     * userId, userName and userInvitationCode do not appear in the sample above, and they stay
     * null when a response omits them.
     */
    private String userId;
    private String userName;
    private String activityId;
    private String activityCode;
    private String activityName;
    private String useCityName;
    private String useCountryName;
    /**
     * status is the only int field, so a missing key gives 0 rather than null.
     */
    private int status;
    private String userInvitationCode;
    private String createTime;
    /**
     * The sample shows remark as empty, so callers should expect an empty string as well as null.
     */
    private String remark;


    /**
     * Creates a new Gson on every call. Null input returns null, and bad JSON throws.
     */
    public static DiscontWebInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscontWebInfoBean.class);
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInvitationId() {
        return invitationId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getUseCityName() {
        return useCityName;
    }

    public String getUseCountryName() {
        return useCountryName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserInvitationCode() {
        return userInvitationCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInvitationId(String invitationId) {
        this.invitationId = invitationId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUseCityName(String useCityName) {
        this.useCityName = useCityName;
    }

    public void setUseCountryName(String useCountryName) {
        this.useCountryName = useCountryName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserInvitationCode(String userInvitationCode) {
        this.userInvitationCode = userInvitationCode;
    }

    /**
     * Setters assign without checks; Gson fills the fields directly and does not call them.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }








}
