/*
 * The route choice that BusRouteItemModel builds and passes to the controller. tourType and
 * tourHour are kept as strings, and isToCity stays false until a 301 route expands.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class BusTayRouteBase implements Serializable {
    public String playingInfo;
    public String tourType;
    public String serviceDate;
    public String tourHour;
    public String cityLocation;
    public String cityName;
    public String toCityName;
    public String startCityId;
    public String endCityId;
    public boolean isToCity = false;
}
