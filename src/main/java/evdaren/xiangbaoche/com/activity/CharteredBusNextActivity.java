/*
 * Walks the user through a charter-bus trip one day at a time. It reads the trip from the "data"
 * extra, requests the starting city's circuit, draws that city's fences on the map and adds one
 * FgCharteredBusItem page per day. The next button saves the day's chosen route into busTayRoutes,
 * then either requests the destination city's circuit or moves straight on to the next day; the
 * back button removes the last day page and its route. Once a step would go past the trip's day
 * count, a price request is sent and its car list is shown in a popup. Choosing a car opens
 * CharteredOrderActivity with the trip, the routes and that car. dayIndex, busTayRoutes and
 * pendingRemoval are shared by all these paths and must change together.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.UrlTileProvider;

import api.request.CharterPriceRequest;
import api.request.CityRouteRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.BusAllInfoBase;
import evdaren.xiangbaoche.com.data.bean.BusCircuitBean;
import evdaren.xiangbaoche.com.data.bean.BusFencePoi;
import evdaren.xiangbaoche.com.data.bean.BusTayRouteBase;
import evdaren.xiangbaoche.com.data.bean.CarBean;
import evdaren.xiangbaoche.com.data.bean.CarList;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.fragment.BaseFragment;
import evdaren.xiangbaoche.com.fragment.FgCharteredBusItem;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.PopopWindowScrollList;
import evdaren.xiangbaoche.com.widget.PopupWindowCarList;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

public class CharteredBusNextActivity extends BaseActivity {
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.top_button)
    TextView topButton;
    @BindView(R.id.next_button)
    TextView nextButton;
    @BindView(R.id.bottom_View)
    RelativeLayout bottomView;

    private AMap aMap;

    /**
     * Car list from the last successful price request. It is left as it was when that request
     * fails, so the popup then shows the earlier list or none.
     */
    private CarList carList;
    private BusAllInfoBase busInfo;
    //当前位置的包车信息
    private BusCircuitBean busCircuit;
    //第几天的当前位置
    private int dayIndex = 0;
    //当前城市走过的全部路线
    private ArrayList<BusTayRouteBase> busTayRoutes;
    //下一步按钮在布局中的原始文字
    private CharSequence nextButtonLabel;
    /**
     * Set when the day limit triggers a price request, while the route appended for the final day
     * is still at the end of busTayRoutes. clearPopup or the back button clears it, each removing
     * that route once. While it is set, the next button appends without first replacing.
     */
    private Boolean pendingRemoval = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chartered_bus_next;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The plan is not kept, so it starts again at day 1 without the old day fragments.
        super.onCreate(null);
        isConstraintExit(true);
        // MapView needs each lifecycle call forwarded; it still gets the saved state even though
        // the activity itself restarts fresh.
        mapView.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // The intent must carry a BusAllInfoBase under "data"; without it the lines below fail.
        busInfo = (BusAllInfoBase) bundle.getSerializable("data");

        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
        // Captured before updateButtonState relabels the button, so the layout's text can be
        // restored when the user leaves the last day.
        nextButtonLabel = nextButton.getText();

        // The reply arrives in onDataRequestSucceed, which creates the day 1 page.
        requestCircuit(busInfo.city.cityId);
        showDateRange();
    }

    /**
     * 显示出游的总时间
     */
    private void showDateRange() {
        // busTayRoutes is created here, so this must run in onCreate before any next-button press.
        busTayRoutes = new ArrayList<>();
        time.setText(DateUtils.formatDate(busInfo.chooseDateBean.start_date) + " - " + DateUtils.formatDate(busInfo.chooseDateBean
                .end_date) + " (" + busInfo.chooseDateBean.dayNums + "天)");
    }

    @Override
    public void onDataRequestError(ExceptionInfo errorInfo, BaseDataRequest request) {
        super.onDataRequestError(errorInfo, request);

        // A failed price request still opens the car popup, with earlier cars if any, so the user
        // can dismiss it and undo the pending final route.
        if (request instanceof CharterPriceRequest) {
            showCarListPopup();
        }
        // Error state -3 ends the flow: after the toast, finishTask closes the activity one second
        // later through handler.
        if (errorInfo.errorState == -3) {
            ToastUtils.showToast("请检查自己的网络，重新下单");
            handler.postDelayed(finishTask, 1000);
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof CityRouteRequest) {
            BusCircuitBean circuit = (BusCircuitBean) request.getData();
            // A null circuit changes nothing, so no new day page appears.
            if (circuit != null) {
                busCircuit = circuit;
                // Every new circuit, whether the start city or a destination reached by a to-city
                // route, redraws all its fences before its day page is added.
                drawFenceOverlays(1);
                // dayIndex is the 1-based number of the page being shown; addDayFragment rolls it
                // back if the trip has run out of days.
                dayIndex = dayIndex + 1;
                addDayFragment(dayIndex);
            }
        } else if (request instanceof CharterPriceRequest) {
            //获取车辆列表
            carList = (CarList) request.getData();
            showCarListPopup();
        }
    }

    /**
     * Hands the whole plan and the car list to the order page, then finishes, so going back from
     * the order page does not return here.
     */
    private void openOrderPage(CarBean carBean) {
        Intent intent = new Intent(this, CharteredOrderActivity.class);
        Bundle bundle = new Bundle();

        CharteredOrderActivity.Params params = new CharteredOrderActivity.Params();
        params.busAllInfoBase = busInfo;
        params.busTayRouteBases = busTayRoutes;

        bundle.putSerializable("params", params);
        bundle.putSerializable("carBean", carBean);
        bundle.putSerializable("carList", carList);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Used only to post finishTask with a delay after a -3 request error.
     */
    Handler handler = new Handler();
    Runnable finishTask = new Runnable() {
        public void run() {
            finish();
        }
    };

    /**
     * 显示车辆列表的弹窗
     */
    private void showCarListPopup() {
        // The title lists adults and adds children only when there are any: 2 adults and 0
        // children give "人数 2", and with 1 child it reads "人数 2 + 儿童1".
        PopupWindowCarList windowCarList = new PopupWindowCarList(this, "人数 " + busInfo.adultNumber + (busInfo.childNumber == 0 ? ""
                : " + 儿童" + busInfo.childNumber), new PopupWindowCarList.userCarPopopWindow
                () {
            @Override
            public void sendUserCar(int type) {
                //选择车辆后进入下单页
                openOrderPage(carList.cars.get(type));
            }

            @Override
            public void clearPopup() {
                // Dismissing the popup undoes the final route appended by the next button, so
                // pressing next again adds it once more instead of twice.
                busTayRoutes.remove(busTayRoutes.size() - 1);
                pendingRemoval = false;
            }
        });
        // With no list, the popup opens without any cars set.
        if (carList != null && carList.cars != null) {
            windowCarList.setData(carList.cars);
        }
        windowCarList.showPopupWind();
    }

    private void requestCircuit(int cityId) {
        requestData(new CityRouteRequest(this, cityId));
    }

    /**
     * 展现当前的下面第几天的fragment
     *
     */
    private void showCurrentFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the newest fragment is added to the container. Earlier days were added on their own
        // turn and stay attached but hidden, so their selections survive going back.
        transaction.add(R.id.fragment, getFragmentList().get(getFragmentsSize() - 1));
        for (int i = 0; i < getFragmentsSize(); i++) {
            if (i == getFragmentsSize() - 1) {
                transaction.show(getFragmentList().get(i));
            } else {
                transaction.hide(getFragmentList().get(i));
            }
        }
        transaction.commit();
        updateButtonState();
    }

    /**
     * 添加第几天的fragment，天数用完时请求车辆列表
     */
    private void addDayFragment(int dayIndex) {
        // isDayLimitReached reads the field, which the caller has already advanced. With dayNums
        // 3, the call for day 4 finds 3 >= 3 and requests prices instead of adding a fourth page.
        if (isDayLimitReached()) {
            pendingRemoval = true;
            //天数已用完，请求车辆列表
            requestCarOrder();
            // Rolls the field back so dayIndex again names the last real page, which both the next
            // and back buttons index as dayIndex - 1.
            this.dayIndex = this.dayIndex - 1;
        } else {
            FgCharteredBusItem fgCharteredBusItem = new FgCharteredBusItem();
            // The page gets the current circuit, its own 1-based day number and the total number
            // of days.
            fgCharteredBusItem.setData(busCircuit, dayIndex, busInfo.chooseDateBean.dayNums);
            addFragment(fgCharteredBusItem);
            showCurrentFragment();
        }
    }

    /**
     * 更新按钮
     */
    private void updateButtonState() {
        // The back button is hidden on day 1, since there is no earlier page to return to.
        if (getFragmentsSize() == 1) {
            topButton.setVisibility(View.GONE);
        } else {
            topButton.setVisibility(View.VISIBLE);
        }
        // On the last day the next button reads "下一步", because pressing it leads to the price
        // request instead of another day.
        if (getFragmentsSize() == busInfo.chooseDateBean.dayNums) {
            nextButton.setText("下一步");
        } else {
            nextButton.setText(nextButtonLabel);
        }
    }

    /**
     * 增加地图上的地理围栏, type==1 绘制全部围栏, type==2 绘制第一个围栏,
     * type==3 绘制第二个围栏
     */
    private void drawFenceOverlays(int type) {
        // The AMap instance is fetched once and reused; clear() then drops earlier polygons and
        // tile overlays so redraws do not pile up.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mapView.setVisibility(View.VISIBLE);
        aMap.clear();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMapType(4);

        MapsInitializer.loadWorldGridMap(true);

        // Tiles are 256 by 256 pixels. Each x, y, z is formatted into a tile URL, and a malformed
        // URL gives null for that tile.
        UrlTileProvider tileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int z) {

                URL url = null;
                try {
                    String path = String.format("http://mt2.google.cn/vt/lyrs=m@198&hl=zh-CN&gl=cn&src=app&x=%d&y=%d&z=%d&s=", x, y, z);
                    url = new URL(path);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return url;
            }
        };
        // zIndex 0 keeps the tiles below the fence polygons, which are drawn at 2.
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(tileProvider)
                .diskCacheEnabled(true)
                .diskCacheDir("/storage/emulated/0/demo/cache")
                .diskCacheSize(100000)
                .memoryCacheEnabled(true)
                .zIndex(0.0f)
                .memCacheSize(100000);
        aMap.addTileOverlay(tileOverlayOptions);

        // Type 1 draws every fence. Types 2 and 3 draw the first or second fence only when the
        // circuit has exactly two; otherwise the method returns before the camera moves.
        switch (type) {
            case 1:
                for (int k = 0; k < busCircuit.fences.size(); k++) {
                    LatLng[] latLngs = new LatLng[busCircuit.fences.get(k).fencePoints.size()];
                    for (int i = 0; i < busCircuit.fences.get(k).fencePoints.size(); i++) {
                        BusFencePoi busFencePoi = busCircuit.fences.get(k).fencePoints.get(i);
                        // Points are "first,second" strings, passed to LatLng as latitude then
                        // longitude.
                        String[] startCity = busFencePoi.startPoint.split(",");
                        latLngs[i] = new LatLng(Double.valueOf(startCity[0]), Double.valueOf(startCity[1]));
                        String[] endCity = busFencePoi.endPoint.split(",");
                        latLngs[i] = new LatLng(Double.valueOf(endCity[0]), Double.valueOf(endCity[1]));
                    }
                    PolygonOptions options = new PolygonOptions();
                    //该层数值越大，优先级越高
                    options.zIndex(2.0f);
                    options.add(latLngs);
                    // Stroke and fill share one colour, with the fill far more transparent (alpha
                    // 20 of 255 against 100).
                    options.strokeWidth(5).strokeColor(Color.argb(100, 0, 202, 164)).fillColor(Color.argb(20, 0, 202, 164));
                    aMap.addPolygon(options);
                }
                break;
            case 2:
                if (busCircuit.fences != null && busCircuit.fences.size() == 2) {
                    LatLng[] latLngs = new LatLng[busCircuit.fences.get(0).fencePoints.size()];
                    for (int i = 0; i < busCircuit.fences.get(0).fencePoints.size(); i++) {
                        BusFencePoi busFencePoi = busCircuit.fences.get(0).fencePoints.get(i);
                        String[] startCity = busFencePoi.startPoint.split(",");
                        latLngs[i] = new LatLng(Double.valueOf(startCity[0]), Double.valueOf(startCity[1]));
                        String[] endCity = busFencePoi.endPoint.split(",");
                        latLngs[i] = new LatLng(Double.valueOf(endCity[0]), Double.valueOf(endCity[1]));
                    }
                    PolygonOptions options = new PolygonOptions();
                    //该层数值越大，优先级越高
                    options.zIndex(2.0f);
                    options.add(latLngs);
                    options.strokeWidth(5).strokeColor(Color.argb(100, 0, 202, 164)).fillColor(Color.argb(20, 0, 202, 164));
                    aMap.addPolygon(options);
                } else {
                    return;
                }
                break;
            case 3:
                if (busCircuit.fences != null && busCircuit.fences.size() == 2) {
                    LatLng[] latLngs = new LatLng[busCircuit.fences.get(1).fencePoints.size()];
                    for (int i = 0; i < busCircuit.fences.get(1).fencePoints.size(); i++) {
                        BusFencePoi busFencePoi = busCircuit.fences.get(1).fencePoints.get(i);
                        String[] startCity = busFencePoi.startPoint.split(",");
                        latLngs[i] = new LatLng(Double.valueOf(startCity[0]), Double.valueOf(startCity[1]));
                        String[] endCity = busFencePoi.endPoint.split(",");
                        latLngs[i] = new LatLng(Double.valueOf(endCity[0]), Double.valueOf(endCity[1]));
                    }
                    PolygonOptions options = new PolygonOptions();
                    //该层数值越大，优先级越高
                    options.zIndex(2.0f);
                    options.add(latLngs);
                    options.strokeWidth(5).strokeColor(Color.argb(100, 0, 202, 164)).fillColor(Color.argb(20, 0, 202, 164));
                    aMap.addPolygon(options);
                } else {
                    return;
                }
                break;
        }
        // cityLocation uses the same comma format. The camera first centres on it, then a second
        // update sets zoom level 9.
        String[] cityLocation = busCircuit.cityLocation.split(",");
        if (cityLocation != null && cityLocation.length > 0) {
            CameraUpdate cameraUpdatea = CameraUpdateFactory
                    .newCameraPosition(new CameraPosition(new LatLng(Double
                            .valueOf(cityLocation[0]), Double
                            .valueOf(cityLocation[1])), 0, 0,
                            0));
            aMap.moveCamera(cameraUpdatea);
            cameraUpdatea = CameraUpdateFactory
                    .zoomTo(9);
            aMap.moveCamera(cameraUpdatea);
        }
    }

    @Override
    public void onEvent(EventAction action) {
        super.onEvent(action);
        switch (action.getType()) {
            case ORDER_DAY_SUCCEED:
                finish();
                break;
            case DAIRY_MAP:
                // The event carries the fence type to draw; a value other than 1, 2 or 3 only
                // clears the map, re-adds tiles and recentres it.
                drawFenceOverlays((int) action.getData());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive each lifecycle callback to manage its rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Before super, which unbinds the views.
        mapView.onDestroy();
        super.onDestroy();
    }


    /**
     * Runs after the back button lowers dayIndex, so index dayIndex - 1 is now the previous page
     * and index dayIndex the page being dropped. Example on day 3: dayIndex becomes 2, page 2
     * (index 1) is shown and page 3 (index 2) removed. Route index 1, saved when leaving day 2, is
     * also dropped so day 2 can be chosen again.
     */
    private void removeLastDay() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(getFragmentList().get(dayIndex - 1));
        transaction.remove(getFragmentList().get(dayIndex));
        transaction.commit();
        // The fragment also leaves the list kept by addFragment, so getFragmentsSize again equals
        // dayIndex.
        removeFragment(getFragmentList().get(dayIndex));
        busTayRoutes.remove(dayIndex - 1);
        FgCharteredBusItem previousItem = (FgCharteredBusItem) getFragmentList().get(dayIndex - 1);
        // When the previous day was in another city, that city's circuit and fences come back;
        // otherwise the map is left as it is.
        if (previousItem.busCircuit.cityId != busCircuit.cityId) {
            busCircuit = previousItem.busCircuit;
            drawFenceOverlays(1);
        }
        updateButtonState();
    }

    //点击地图显示全屏
    @OnClick(R.id.map_click)
    public void onViewClicked() {
        Intent intent = new Intent(this, MapMaxActivity.class);
        Bundle bundle = new Bundle();
        // The full-screen map gets the current circuit, the city being planned.
        bundle.putSerializable("data", busCircuit);
        intent.putExtras(bundle);
        startActivity(intent);

    }


    @OnClick({R.id.next_button, R.id.top_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_button:
                // dayIndex is 1-based, so dayIndex - 1 is the page now shown.
                FgCharteredBusItem itemFragment = (FgCharteredBusItem) getFragmentList().get(dayIndex - 1);
                BusTayRouteBase tayRouteBase = itemFragment.getRoute();
                if (tayRouteBase == null) {
                    ToastUtils.showToast("请选择玩法");
                    return;
                } else if (tayRouteBase.isToCity && tayRouteBase.endCityId == null) {
                    ToastUtils.showToast("请选择附近城市");
                } else {
                    // Every route starts in the circuit's city, the one its name comes from.
                    tayRouteBase.startCityId = busCircuit.cityId + "";
                    tayRouteBase.cityLocation = busCircuit.cityLocation;
                    tayRouteBase.cityName = busCircuit.cityName;
                    // Day 1 gets start_date itself, day 2 start_date plus one day, and so on.
                    tayRouteBase.serviceDate = DateUtils.getOffsetDate(busInfo.chooseDateBean.start_date, dayIndex - 1);
                    // When this day already has a stored route because the user went back, the
                    // route at this day's slot is removed before the new one is appended. This is
                    // skipped while pendingRemoval is set, since clearPopup or the back button
                    // does that removal.
                    if (!pendingRemoval && busTayRoutes.size() >= dayIndex) {
                        busTayRoutes.remove(dayIndex - 1);
                    }
                    busTayRoutes.add(tayRouteBase);
                    // A to-city route waits for the destination's circuit, whose reply advances
                    // dayIndex and adds the next page; any other route moves to the next page at
                    // once in the same city.
                    if (tayRouteBase.isToCity) {
                        requestCircuit(Integer.parseInt(tayRouteBase.endCityId));
                    } else {
                        dayIndex = dayIndex + 1;
                        addDayFragment(dayIndex);
                    }
                }
                break;
            case R.id.top_button:
                // While a price request is pending, the final day's route sits at dayIndex - 1 and
                // is removed first; removeLastDay then drops the previous day's route.
                if (pendingRemoval) {
                    busTayRoutes.remove(dayIndex - 1);
                    pendingRemoval = false;
                }
                dayIndex = dayIndex - 1;
                removeLastDay();
                break;
        }
    }

    /**
     * 时间是否用完了
     */
    private boolean isDayLimitReached() {
        // dayIndex has already been advanced, so dayIndex - 1 is the number of finished days: with
        // dayNums 3, dayIndex 4 gives 3 >= 3, which is true.
        return dayIndex - 1 >= busInfo.chooseDateBean.dayNums;
    }

    /**
     * 显示附近的城市
     *
     */
    public void showNearbyCities(int dayIndex) {
        // A null or empty list shows only a toast.
        if (busCircuit.nearbyCities != null && busCircuit.nearbyCities.size() != 0) {
            List<String> listCities = new ArrayList<>();
            for (int i = 0; i < busCircuit.nearbyCities.size(); i++) {
                listCities.add(busCircuit.nearbyCities.get(i).cityName);
            }
            // The cast holds because listCities is created as an ArrayList just above.
            new PopopWindowScrollList(this, (ArrayList<String>) listCities, new PopopWindowScrollList.scrollListPopopWindow() {
                @Override
                public void sendClick(String capital) {
                    // Matches by name, so every nearby city with that name is passed to the page.
                    // dayIndex here is the 1-based parameter, not the field.
                    for (int i = 0; i < busCircuit.nearbyCities.size(); i++) {
                        if (busCircuit.nearbyCities.get(i).cityName.equals(capital)) {
                            FgCharteredBusItem itemFragment = (FgCharteredBusItem) getFragmentList().get(dayIndex - 1);
                            itemFragment.updateCity(busCircuit.nearbyCities.get(i));
                        }
                    }
                }
            }).showAsDropDown(fgRightBtn);
        } else {
            ToastUtils.showToast("附近暂时没有开通可去的城市");

        }
    }


    /**
     * 随意搭配很多天的情况下，最后获取订单数据，
     */
    private void requestCarOrder() {
        // The trip ends where the last route ends: a to-city route's destination, or otherwise the
        // city that route started in.
        BusTayRouteBase busTayRouteBase = busTayRoutes.get(busTayRoutes.size() - 1);
        int endCityId;
        String capital;
        if (busTayRouteBase.isToCity) {
            //如果是到城市
            endCityId = Integer.valueOf(busTayRouteBase.endCityId);
            capital = busTayRouteBase.toCityName;
        } else {
            //如果是去规划路线
            endCityId = Integer.parseInt(busTayRouteBase.startCityId);
            capital = busTayRouteBase.cityName;
        }

        // The end-city name fills two arguments. The first and last routes' locations are sent as
        // the trip's start and end points.
        requestData(new CharterPriceRequest(activity, Integer
                        .valueOf(busInfo.city.cityId),
                busInfo.chooseDateBean.dayNums,
                busInfo.chooseDateBean.start_date, busInfo.chooseDateBean.end_date, endCityId, capital, capital, busInfo.city.cityName, "1001", false, "", "", busInfo.adultNumber, busInfo.childNumber, busTayRoutes,
                busTayRoutes.get(0).cityLocation, busTayRoutes.get(busTayRoutes.size() - 1).cityLocation));
    }
}
