/*
 * Request body for rating an order. It carries the order id, the chosen AppraiseBase tags and a
 * boxed satisfied value, all set once in the constructor.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AppraiseRequesBase implements Serializable{
    public String orderId;
    public ArrayList<AppraiseBase> comments;
    public Integer userSatisfied;

    public AppraiseRequesBase(String orderId, ArrayList<AppraiseBase> comments, Integer userSatisfied) {
        this.orderId = orderId;
        this.comments = comments;
        this.userSatisfied = userSatisfied;
    }
}
