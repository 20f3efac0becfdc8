/*
 * Stores bank account details as six private strings, each with a getter and a setter: account
 * number, accountType, accountTypeCN, bank name, cradData and cradThreee. objectFromData fills
 * them from a JSON string with a default Gson. Gson matches JSON keys to field names exactly as
 * spelled, so the keys must read cradData and cradThreee.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class BankBean implements Serializable {

    private String accountNo;
    private String accountType;
    private String accountTypeCN;
    private String bankName;
    private String cradData;
    private String cradThreee;

    /**
     * Keys that are missing leave their fields null, and unknown keys are ignored. Malformed JSON
     * makes Gson throw JsonSyntaxException.
     */
    public static BankBean objectFromData(String str) {

        return new Gson().fromJson(str, BankBean.class);
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountTypeCN() {
        return accountTypeCN;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCradData() {
        return cradData;
    }

    public String getCradThreee() {
        return cradThreee;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAccountTypeCN(String accountTypeCN) {
        this.accountTypeCN = accountTypeCN;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCradData(String cradData) {
        this.cradData = cradData;
    }

    public void setCradThreee(String cradThreee) {
        this.cradThreee = cradThreee;
    }
}
