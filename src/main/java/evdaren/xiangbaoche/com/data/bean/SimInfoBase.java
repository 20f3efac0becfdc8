/*
 * Full state of one SIM card: identity (iccid, imsi, id), binding, activation and expiry times,
 * status, plus two lists of plan orders. objectFromData parses it with Gson, and each list element
 * maps to the nested CardOrdersBean, which can also be parsed alone. Times stay strings as sent,
 * and the Serializable chain lets the whole card, orders included, go through Java serialization.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class SimInfoBase implements Serializable {
    /**
     * activationExpireTime : 2018-12-12
     * activeTime : 2018-09-30 18:34:51
     * bindAreaCode : 86
     * bindMobilePhone : bound phone number
     * bindTime : 2018-02-28
     * cardOrders : [{"payTime":"2018-03-13 16:20:13","schedule":"ACTIVITY","setId":10710,"setName":"7日30M[中国](液晶卡)","setPrice":1,"status":"failed","statusName":"开通套餐失败"},{"payTime":"2018-03-23 10:48:49","schedule":"ACTIVITY","setId":2010,"setName":"5日30M[中国](液晶卡)","setPrice":1,"status":"paid","statusName":"已开通"}]
     * expireTime : 2018-02-27 07:59:32
     * iccid : card ICCID
     * id : card record id
     * imsi : card IMSI
     * inuseOrders : [{"payTime":"2018-11-01 14:47:24","schedule":"ACTIVITY","setId":10702,"setName":"3日200M[中国](液晶卡)","setPrice":3.9,"status":"paid","statusName":"已开通"}]
     * name : card name
     * status : 1
     * statusName : 未激活
     * userId : user id
     */

    private String activationExpireTime;
    private String activeTime;
    private String bindAreaCode;
    private String bindMobilePhone;
    private String bindTime;
    /**
     * expireTime and activationExpireTime are separate strings; nothing here compares them or
     * checks their format.
     */
    private String expireTime;
    private String iccid;
    private String id;
    private String imsi;
    private String name;
    /**
     * A primitive int, so a missing JSON status reads as 0 instead of null, unlike
     * SimBindInfoBean's boxed status.
     */
    private int status;
    private String statusName;
    /**
     * Also primitive; an absent userId reads as 0.
     */
    private int userId;
    /**
     * In the sample this holds every order on the card, failed ones included, while inuseOrders
     * holds only paid ones; the code itself filters neither list.
     */
    private List<CardOrdersBean> cardOrders;
    /**
     * Same element type as cardOrders; null, not empty, when the JSON omits the key.
     */
    private List<CardOrdersBean> inuseOrders;

    /**
     * Builds a new Gson each call; list fields are read through their generic types, so elements
     * come back as CardOrdersBean rather than maps.
     */
    public static SimInfoBase objectFromData(String str) {

        return new Gson().fromJson(str, SimInfoBase.class);
    }

    public String getActivationExpireTime() {
        return activationExpireTime;
    }

    public String getActiveTime() {
        return activeTime;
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

    /**
     * Returns the stored list itself, so callers that sort or remove entries change this card's
     * data.
     */
    public List<CardOrdersBean> getCardOrders() {
        return cardOrders;
    }

    public String getExpireTime() {
        return expireTime;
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

    public List<CardOrdersBean> getInuseOrders() {
        return inuseOrders;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getUserId() {
        return userId;
    }

    public void setActivationExpireTime(String activationExpireTime) {
        this.activationExpireTime = activationExpireTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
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

    public void setCardOrders(List<CardOrdersBean> cardOrders) {
        this.cardOrders = cardOrders;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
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

    public void setInuseOrders(List<CardOrdersBean> inuseOrders) {
        this.inuseOrders = inuseOrders;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Static and Serializable: serializing a SimInfoBase writes its order lists, so a
     * non-serializable element would throw NotSerializableException.
     */
    public static class CardOrdersBean implements Serializable {
        /**
         * payTime : 2018-03-13 16:20:13
         * schedule : ACTIVITY
         * setId : 10710
         * setName : 7日30M[中国](液晶卡)
         * setPrice : 1
         * status : failed
         * statusName : 开通套餐失败
         */

        private String payTime;
        /**
         * Text such as ACTIVITY in the sample; kept as a raw String with no enum check.
         */
        private String schedule;
        private int setId;
        private String setName;
        /**
         * A double so prices like 3.9 in the sample keep their fraction.
         */
        private double setPrice;
        /**
         * Text codes like failed or paid, unlike the outer int status; statusName holds the
         * display label.
         */
        private String status;
        private String statusName;

        /**
         * Parses a single order object with the same field mapping used for list elements.
         */
        public static CardOrdersBean objectFromData(String str) {

            return new Gson().fromJson(str, CardOrdersBean.class);
        }

        public String getPayTime() {
            return payTime;
        }

        public String getSchedule() {
            return schedule;
        }

        public int getSetId() {
            return setId;
        }

        public String getSetName() {
            return setName;
        }

        public double getSetPrice() {
            return setPrice;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public void setSetId(int setId) {
            this.setId = setId;
        }

        public void setSetName(String setName) {
            this.setName = setName;
        }

        public void setSetPrice(double setPrice) {
            this.setPrice = setPrice;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
