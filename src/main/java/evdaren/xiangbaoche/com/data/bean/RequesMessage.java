package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

/**
 * A whole reply body: the envelope with its flags and messages, and the created order in data
 * (null when the server sends none).
 */
public class RequesMessage implements Serializable {
    public int code;
    public boolean success;
    public String desc;
    public String message;
    public String timestamp;
    private OrderId data;

    public OrderId getData() {
        return data;
    }
}
