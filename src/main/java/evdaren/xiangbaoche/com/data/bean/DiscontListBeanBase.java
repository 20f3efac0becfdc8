/*
 * Groups an account's coupons into already-used, available and overdue lists, built from JSON by
 * objectFromData. A missing key leaves its list null rather than empty.
 */
package evdaren.xiangbaoche.com.data.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class DiscontListBeanBase implements Serializable{
    private List<DiscontItemBean> alreadyUsed;
    private List<DiscontItemBean> available;
    private List<DiscontItemBean> overdue;

    public List<DiscontItemBean> getAlreadyUsed() {
        return alreadyUsed;
    }

    public void setAlreadyUsed(List<DiscontItemBean> alreadyUsed) {
        this.alreadyUsed = alreadyUsed;
    }

    public List<DiscontItemBean> getAvailable() {
        return available;
    }

    public void setAvailable(List<DiscontItemBean> available) {
        this.available = available;
    }

    public List<DiscontItemBean> getOverdue() {
        return overdue;
    }

    public void setOverdue(List<DiscontItemBean> overdue) {
        this.overdue = overdue;
    }
    /**
     * Gson reads each list's element type from the field's declared List<DiscontItemBean>, so
     * every item becomes a DiscontItemBean. The getters return these lists themselves.
     */
    public static DiscontListBeanBase objectFromData(String str) {

        return new Gson().fromJson(str, DiscontListBeanBase.class);
    }
}
