/*
 * Holds one extra fee line: the amount as an int and as a ready-made string, a name and a type.
 * objectFromData builds it from JSON with Gson, which fills the private fields by name. Missing
 * keys leave default values.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class AddPayItemBean implements Serializable {

    private int feeAmount;
    private String feeAmountStr;
    private String feeName;
    private int feeType;

    public static AddPayItemBean objectFromData(String str) {

        return new Gson().fromJson(str, AddPayItemBean.class);
    }

    public int getFeeAmount() {
        return feeAmount;
    }

    public String getFeeAmountStr() {
        return feeAmountStr;
    }

    public String getFeeName() {
        return feeName;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeAmount(int feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFeeAmountStr(String feeAmountStr) {
        this.feeAmountStr = feeAmountStr;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }
}
