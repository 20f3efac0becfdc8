/*
 * One city's bus service data: its id, name and location, a fence switch, the country id, fences,
 * nearby cities, and the BusCityItemBean route options that BusRouteItemModel displays.
 */
package evdaren.xiangbaoche.com.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BusCircuitBean implements Serializable {

    public int cityId;
    public String cityLocation;
    public String cityName;
    public String fenceSwitch;
    public String countryId;
    public ArrayList<BusFenceInfo> fences;
    public ArrayList<CityBean> nearbyCities;
    public ArrayList<BusCityItemBean> cityRouteScopes;
}
