/*
 * Describes one data plan for a country (days, price, plan code, picture), parsed by Gson either
 * alone or as an element of SimFlowListBean's countrySet.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class SimFlowBean implements Serializable {

    /**
     * countryId : EYzpNKeBCoMm6lxG
     * countryName : 韩国
     * createTime : 1970-01-19 15:53:05
     * id : 20
     * setDays : 5
     * setPic : picture url
     * setPlanCode : 0520
     * setPrice : 1
     * updateTime : 1970-01-19 15:53:05
     */

    private String countryId;
    private String countryName;
    /**
     * A long, so the JSON value must be numeric, as in the list sample's 200204055305000; a
     * formatted date string would not parse.
     */
    private long createTime;
    private int id;
    private int setDays;
    private String setPic;
    /**
     * A String keeps the leading zero of a code like 0520, which a numeric type would turn into
     * 520.
     */
    private String setPlanCode;
    /**
     * A double, so fractional prices such as 3.9 survive, with the usual binary rounding.
     */
    private double setPrice;
    private long updateTime;

    public static SimFlowBean objectFromData(String str) {

        return new Gson().fromJson(str, SimFlowBean.class);
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getSetDays() {
        return setDays;
    }

    public String getSetPic() {
        return setPic;
    }

    public String getSetPlanCode() {
        return setPlanCode;
    }

    public double getSetPrice() {
        return setPrice;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSetDays(int setDays) {
        this.setDays = setDays;
    }

    public void setSetPic(String setPic) {
        this.setPic = setPic;
    }

    public void setSetPlanCode(String setPlanCode) {
        this.setPlanCode = setPlanCode;
    }

    public void setSetPrice(double setPrice) {
        this.setPrice = setPrice;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
