/*
 * Carries a SIM data-plan purchase (card id, plan id and price), built directly or parsed from
 * JSON by Gson.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class SIMPayBean implements Serializable {

    /**
     * cardId : card ICCID
     * setId : 189
     * setPrice : 1
     */

    private String cardId;
    private int setId;
    private double setPrice;

    /**
     * Parameter order is setId, cardId, setPrice, unlike the field order, so callers must match
     * it.
     */
    public SIMPayBean(int setId, String cardId, double setPrice) {
        this.setId = setId;
        this.cardId = cardId;
        this.setPrice = setPrice;
    }

    /**
     * Creates a new Gson on each call; malformed JSON throws Gson's JsonSyntaxException.
     */
    public static SIMPayBean objectFromData(String str) {

        return new Gson().fromJson(str, SIMPayBean.class);
    }

    public String getCardId() {
        return cardId;
    }

    public int getSetId() {
        return setId;
    }

    public double getSetPrice() {
        return setPrice;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setSetId(int setId) {
        this.setId = setId;
    }

    public void setSetPrice(double setPrice) {
        this.setPrice = setPrice;
    }
}
