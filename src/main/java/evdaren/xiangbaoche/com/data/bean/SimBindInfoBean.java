/*
 * Describes a SIM card's binding to a phone number and user, parsed from JSON by objectFromData
 * and read through getters; all dates and times stay as the strings the server sends.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class SimBindInfoBean implements Serializable {
    /**
     * activationExpireTime : 2019-04-18
     * bindAreaCode : 1
     * bindMobilePhone : bound phone number
     * bindTime : 2018-05-21
     * createTime : 2018-03-20 21:18:34
     * iccid : card ICCID
     * id : card record id
     * imsi : card IMSI
     * name : card name
     * status : 0
     * statusName : 已绑定
     * updateTime : 2018-03-20 21:18:34
     * userId : user id
     * vendor :
     */

    private String activationExpireTime;
    /**
     * Kept as a String, so a code like 86 is stored as text and any leading zeros survive.
     */
    private String bindAreaCode;
    private String bindMobilePhone;
    private String bindTime;
    private String createTime;
    private String iccid;
    private String id;
    private String imsi;
    private String name;
    /**
     * Boxed so a missing JSON field stays null rather than 0; see getStatus.
     */
    private Integer status;
    private String statusName;
    private String updateTime;
    /**
     * Boxed like status, with the same null case in getUserId.
     */
    private Integer userId;
    private String vendor;

    /**
     * A fresh Gson per call; JSON keys must match the field names, since none carry
     * SerializedName.
     */
    public static SimBindInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, SimBindInfoBean.class);
    }

    public String getActivationExpireTime() {
        return activationExpireTime;
    }

    public String getBindAreaCode() {
        return bindAreaCode;
    }

    public String getBindMobilePhone() {
        return bindMobilePhone;
    }

    public String getBindTime() {
        return bindTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIccid() {
        return iccid;
    }

    public String getId() {
        return id;
    }

    public String getImsi() {
        return imsi;
    }

    public String getName() {
        return name;
    }

    /**
     * Unboxes status into int, so it throws NullPointerException when the JSON had no status and
     * setStatus was never called.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Same unboxing as getStatus: throws NullPointerException while userId is null.
     */
    public int getUserId() {
        return userId;
    }

    public String getVendor() {
        return vendor;
    }

    public void setActivationExpireTime(String activationExpireTime) {
        this.activationExpireTime = activationExpireTime;
    }

    public void setBindAreaCode(String bindAreaCode) {
        this.bindAreaCode = bindAreaCode;
    }

    public void setBindMobilePhone(String bindMobilePhone) {
        this.bindMobilePhone = bindMobilePhone;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes int and autoboxes it, so a status can be set but never cleared back to null through
     * this setter.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
