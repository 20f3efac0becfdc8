/*
 * Holds a car-search result: the offered cars, a reason and state code for when none are offered,
 * estimated time, distance and extra service prices.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CarList implements Serializable {
    public Integer serviceWay;
    public Boolean supportChildseat;
    public Boolean supportBanner;
    public ArrayList<CarBean> cars;
    public String noneCarsReason;
    public Double estTime;
    public Double distance;
    public Integer noneCarsState;
    public Integer enableLocal;
    public AdditionalServicePrice additionalServicePrice;
}
