/*
 * Two boxed prices that stay null when absent.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class AdditionalServicePrice implements Serializable{
    public Integer childSeatPrice;
    public Integer checkInPrice;
}
