/*
 * Two child seat prices, a check-in price and a pickup sign price, all kept as strings.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class CarAdditionalServicePrice implements Serializable {
    public String childSeatPrice1;
    public String childSeatPrice2;
    public String checkInPrice;
    public String pickupSignPrice;
}
