/*
 * One route option read by BusRouteItemModel. routeType picks the 101, 201 or 301 layout, and a
 * routeKms of 0 hides the distance.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;

public class BusCityItemBean implements Serializable{

    public String cityLocation;
    public int routeKms;
    public String routePlaces;
    public int routeLength;
    public int routeType;
    public String routeScope;
    public String routeTitle;
}
