/*
 * Route fields with an int type, an int hour, int city ids, and named start and end cities.
 */
package evdaren.xiangbaoche.com.data.bean;

public class BusTayRouteBean {
    public int tourType;
    public int tourHour;
    public String serviceDate;
    public String startCityName;
    public int startCityId;
    public String endCityName;
    public int endCityId;
}
