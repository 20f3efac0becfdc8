package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class DiscontMaxMum implements Serializable{
    private String money;
    private String number;

    // Single-character values are returned as is; otherwise the last five characters are cut off
    public String getMoney() {
        // Callers must supply money of either one character or at least five. For example,
        // "150000" keeps "1", and a null value throws NullPointerException.
        return money.length()==1? money:money.substring(0,money.length()-5);
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }


     public static DiscontMaxMum objectFromData(String str) {

        return new Gson().fromJson(str, DiscontMaxMum.class);
    }
}
