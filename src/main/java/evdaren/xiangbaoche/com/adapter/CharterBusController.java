/*
 * Epoxy adapter for choosing a chartered bus route. setCityItems adds one BusRouteItemModel per
 * BusCityItemBean and also stores it in models, so cityItems.get(i) and models.get(i) describe the
 * same route. selectRoute records the chosen route and collapses the other rows, selectCity and
 * setTourHour fill in details on that route, and buildRouteInfo turns it into display text using
 * the owning fragment's busCircuit. setCityItems must run before selectRoute or selectCity, and a
 * route must be selected before setTourHour or selectCity is called.
 */
package evdaren.xiangbaoche.com.adapter;

import android.content.Context;

import com.airbnb.epoxy.EpoxyAdapter;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.activity.CharteredBusNextActivity;
import evdaren.xiangbaoche.com.adapter.item.BusRouteItemModel;
import evdaren.xiangbaoche.com.data.bean.BusCityItemBean;
import evdaren.xiangbaoche.com.data.bean.BusTayRouteBase;
import evdaren.xiangbaoche.com.data.bean.CityBean;
import evdaren.xiangbaoche.com.fragment.FgCharteredBusItem;

public class CharterBusController extends EpoxyAdapter {
    public Context context;
    private FgCharteredBusItem fragment;
    private ArrayList<BusRouteItemModel> models;
    private ArrayList<BusCityItemBean> cityItems;
    private BusTayRouteBase selectedRoute;
    private int selectedIndex, pickCount;

    public CharterBusController(Context context, FgCharteredBusItem fragment) {
        this.context = context;
        this.fragment = fragment;
        models = new ArrayList<>();
    }

    public void setTourHour(String tourHour) {
        this.selectedRoute.tourHour = tourHour;
    }

    /**
     * Adds to any models already present instead of clearing them first.
     */
    public void setCityItems(ArrayList<BusCityItemBean> cityItems, int selectedIndex, int pickCount) {
        this.cityItems = cityItems;
        this.selectedIndex = selectedIndex;
        this.pickCount = pickCount;

        for (int i = 0; i < cityItems.size(); i++) {
            BusRouteItemModel itemModel = new BusRouteItemModel(cityItems.get(i), this, pickCount);
            addModel(itemModel);
            models.add(itemModel);
        }
    }

    public void selectRoute(BusTayRouteBase route) {
        // A row is chosen when its routeType, turned into a string, equals the route's tourType,
        // and every other row is collapsed. If no row matches, selectedRoute keeps its earlier
        // value.
        for (int i = 0; i < cityItems.size(); i++) {
            if (route.tourType.equals(String.valueOf(cityItems.get(i).routeType))) {
                selectedRoute = route;
            } else {
                models.get(i).collapse();
            }
        }
        // 301: route that ends in another city
        if (!route.tourType.equals(String.valueOf(301))) fragment.refreshTitle();

    }

    private String endCityName;

    public void selectCity(CityBean city) {
        // Only a selected route with isToCity set takes a city. The city is written into the row
        // whose routeType is 301 and into selectedRoute, and its name is kept for buildRouteInfo.
        if (selectedRoute.isToCity) {
            for (int i = 0; i < cityItems.size(); i++) {
                if (cityItems.get(i).routeType == 301) {
                    models.get(i).setCityName(city.cityName);
                    selectedRoute.endCityId = String.valueOf(city.cityId);
                    selectedRoute.toCityName = city.cityName;
                    this.endCityName = city.cityName;
                    break;
                }
            }
            return;
        }
    }

    public void clearRoute(BusTayRouteBase route) {
        selectedRoute = null;
    }

    /**
     * context must be a CharteredBusNextActivity; otherwise this cast throws ClassCastException.
     */
    public void openNextStep() {
        CharteredBusNextActivity activity = (CharteredBusNextActivity) context;
        activity.showNearbyCities(selectedIndex);
    }

    /**
     * Returns null when no route is selected, and tourType must parse as an integer. With city
     * "A": for 101 and tourHour "4" the text is "A市内4小时游", and for 301 it is "A出发," followed by
     * the end city from selectCity and "结束". Any other type leaves playingInfo unchanged.
     */
    public BusTayRouteBase buildRouteInfo() {
        if (selectedRoute == null) return null;
        switch (Integer.parseInt(selectedRoute.tourType)) {
            case 101:
                selectedRoute.playingInfo = fragment.busCircuit.cityName + "市内" + selectedRoute.tourHour + "小时游";
                break;
            case 201:
                selectedRoute.playingInfo = fragment.busCircuit.cityName + "周边一日游";
                break;
            case 301:
                selectedRoute.playingInfo = fragment.busCircuit.cityName + "出发," + endCityName + "结束";
                break;
        }
        return selectedRoute;
    }

}
