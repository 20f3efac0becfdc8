/*
 * Stand-in for the Yunmai OCR SDK's bank-card result (the SDK cannot be had here): the fields
 * BankCardRecognizer fills, and doJson to write them out.
 */
package com.yunmai.cc.bank.card.vo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class BankCardInfo {

    private int recStatus;
    private String num;
    private String imgPath;
    private int[] numRect;
    private int[] charInfo;
    private String cardType;
    private String cardName;
    private String bankName;
    private String nameCode;

    public int getRecStatus() {
        return recStatus;
    }

    public void setRecStatus(int recStatus) {
        this.recStatus = recStatus;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setNumRect(int[] numRect) {
        this.numRect = numRect;
    }

    public void setCharInfo(int[] charInfo) {
        this.charInfo = charInfo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setNameCode(String nameCode) {
        this.nameCode = nameCode;
    }

    /** The card's fields as JSON text, under the names the engine's result uses. */
    public String doJson(BankCardInfo info) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("Num", info.num);
        o.put("Cardtype", info.cardType);
        o.put("Cardname", info.cardName);
        o.put("Bankname", info.bankName);
        o.put("name_code", info.nameCode);
        o.put("imgPath", info.imgPath);
        o.put("numRect", info.numRect == null ? null : Arrays.toString(info.numRect));
        return o.toString();
    }
}
