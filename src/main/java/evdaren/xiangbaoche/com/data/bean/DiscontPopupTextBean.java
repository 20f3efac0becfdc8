/*
 * Carries one activity's template as decoded from JSON by objectFromData; the getters and setters
 * read and write the fields directly, with no validation or conversion. Gson matches JSON keys to
 * field names exactly, so renaming a field silently stops it from being filled. Several fields
 * hold delimited lists or embedded JSON as raw strings, which leaves any splitting or parsing to
 * callers.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 打折包车任务  rules结构
 模板信息
 */

public class DiscontPopupTextBean implements Serializable{

    /**
     * activityId : 6
     * activityType : 2
     * activityCode : buy_count_6_v1.0
     * activityName : 包车下单_指定限制车类型-分享奖励
     * activityRemark : 包车下单，邀请人-完成一份【实际用车城市的车型】订单，被邀请人-下单时选择【实际用车城市】的任意车型都能获得反馈红包，邀请人-选择用车人可获得邀请奖励红包
     * channelIds : 1
     * status : 1
     * userGroupIds : 1,2,3
     * userGroupNames : 宝小师,新用户,老用户
     * invitationContent : 邀请码领6元红包
     * prizeContent : 邀请红包,即可领一份价值45元专车中门店免费洗车券(限使用城市:4个)
     * prizeContentJson : {"inviteReawardNum":4.0,"inviteOutLinePorder":15.0,"userReawardNum":4.0,"userOutLinePorder":15.0}
     * shareTitle : 【包车邀请】领取用车红包
     * shareDescribe : 【来自{邀请人的姓名}的邀请】有奖励，领红包！
     * auditStatus : 4
     * prizeCode : buy_count_6_v1.0
     * prizeName : 包车下单_指定限制车类型-反馈分享奖励
     * prizeTypeIds : 15
     * prizeTypeNames : 专车中门店洗车券
     * prizeUserTypeIds : 1,2
     * prizeUserTypeNames : 会员,新用户
     */


    private int activityId;
    /**
     * Numeric codes stay as int, so a key absent from the JSON reads back as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int activityType;
    private String activityCode;
    private String activityName;
    private String activityRemark;
    private String activityContent;
    /**
     * channelIds is also kept as one unsplit string; the sample holds a single id, 1.
     */
    private String channelIds;
    private String channelNames;
    /**
     * Times are kept as the server's text with no parsing, so any date conversion happens in the
     * callers.
     */
    private String startTime;
    private String endTime;
    private int status;
    /**
     * Ids and names arrive as two comma-separated strings, such as "1,2,3" beside three names in
     * the sample; nothing here splits them or checks that their counts match.
     */
    private String userGroupIds;
    private String userGroupNames;
    private String userTypeId;
    private String userTypeName;
    private String activityBackgroundPicture;
    private String invitationContent;
    /**
     * Holds JSON text as a String rather than as a nested object, so callers must parse it again
     * to read its keys.
     */
    private String invitationContentJson;
    private String prizeContent;
    /**
     * Handled like invitationContentJson; the sample has keys such as inviteReawardNum with
     * decimal values like 4.0, which must be read as numbers after that second parse.
     */
    private String prizeContentJson;
    private String shareTitle;
    /**
     * The sample text contains a brace placeholder for the inviter's name; the class stores it
     * unchanged and does no substitution.
     */
    private String shareDescribe;
    private String shareImgUrl;
    private String shareUrl;
    private String createTime;
    private String operatorId;
    private String operatorName;
    /**
     * auditStatus is stored as received, and no constant in this class gives its values a meaning.
     */
    private int auditStatus;
    private String prizeCode;
    private String prizeName;
    /**
     * Another pair of comma-separated strings, type ids and their display names; the sample holds
     * the single id 15.
     */
    private String prizeTypeIds;
    private String prizeTypeNames;
    /**
     * Uses the same id and name pairing, such as "1,2" beside two names in the sample.
     */
    private String prizeUserTypeIds;
    private String prizeUserTypeNames;

    /**
     * Creates a fresh Gson on every call. Unknown JSON keys are ignored, missing ones leave fields
     * at null or 0, and invalid JSON makes Gson throw JsonSyntaxException.
     */
    public static DiscontPopupTextBean objectFromData(String str) {

        return new Gson().fromJson(str, DiscontPopupTextBean.class);
    }

    /**
     * Getters return the stored references directly with no default, so any String getter returns
     * null when its key was missing from the JSON.
     */
    public String getActivityBackgroundPicture() {
        return activityBackgroundPicture;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityRemark() {
        return activityRemark;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public String getChannelNames() {
        return channelNames;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getInvitationContent() {
        return invitationContent;
    }

    public String getInvitationContentJson() {
        return invitationContentJson;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getPrizeCode() {
        return prizeCode;
    }

    public String getPrizeContent() {
        return prizeContent;
    }

    public String getPrizeContentJson() {
        return prizeContentJson;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getPrizeTypeIds() {
        return prizeTypeIds;
    }

    public String getPrizeTypeNames() {
        return prizeTypeNames;
    }

    public String getPrizeUserTypeIds() {
        return prizeUserTypeIds;
    }

    public String getPrizeUserTypeNames() {
        return prizeUserTypeNames;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns 0 when the JSON had no status key, because an int field cannot hold null.
     */
    public int getStatus() {
        return status;
    }

    public String getUserGroupIds() {
        return userGroupIds;
    }

    public String getUserGroupNames() {
        return userGroupNames;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    /**
     * Setters overwrite the field without checks. They matter only to code that builds or changes
     * a bean in memory, because Gson writes fields directly by reflection and never calls them.
     */
    public void setActivityBackgroundPicture(String activityBackgroundPicture) {
        this.activityBackgroundPicture = activityBackgroundPicture;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityRemark(String activityRemark) {
        this.activityRemark = activityRemark;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public void setChannelNames(String channelNames) {
        this.channelNames = channelNames;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInvitationContent(String invitationContent) {
        this.invitationContent = invitationContent;
    }

    public void setInvitationContentJson(String invitationContentJson) {
        this.invitationContentJson = invitationContentJson;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPrizeCode(String prizeCode) {
        this.prizeCode = prizeCode;
    }

    public void setPrizeContent(String prizeContent) {
        this.prizeContent = prizeContent;
    }

    public void setPrizeContentJson(String prizeContentJson) {
        this.prizeContentJson = prizeContentJson;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeTypeIds(String prizeTypeIds) {
        this.prizeTypeIds = prizeTypeIds;
    }

    public void setPrizeTypeNames(String prizeTypeNames) {
        this.prizeTypeNames = prizeTypeNames;
    }

    public void setPrizeUserTypeIds(String prizeUserTypeIds) {
        this.prizeUserTypeIds = prizeUserTypeIds;
    }

    public void setPrizeUserTypeNames(String prizeUserTypeNames) {
        this.prizeUserTypeNames = prizeUserTypeNames;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserGroupIds(String userGroupIds) {
        this.userGroupIds = userGroupIds;
    }

    public void setUserGroupNames(String userGroupNames) {
        this.userGroupNames = userGroupNames;
    }
    /**
     * userTypeId is stored as a String like the other id fields, so a numeric comparison needs a
     * parse first.
     */
    public void setUserTypeId(String userTypeId) {
        this.userTypeId = userTypeId;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }






}
