/*
 * Bundles a chosen date, a city, and boxed adult and child counts that may be null.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class BusAllInfoBase implements Serializable{

    public ChooseDateBean chooseDateBean;
    public CityBean city;
    public Integer adultNumber;
    public Integer childNumber;
}
