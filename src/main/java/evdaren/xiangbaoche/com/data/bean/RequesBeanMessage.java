package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * A whole reply body whose data is a single value (a flag, a number or a text), kept as a String.
 */
public class RequesBeanMessage implements Serializable {
    public int code;
    public boolean success;
    public String desc;
    public String message;
    public String timestamp;
    private String data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
