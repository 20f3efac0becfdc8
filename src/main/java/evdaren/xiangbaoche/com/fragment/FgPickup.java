/*
 * Drives the airport pickup booking screen. The user picks a flight, a destination and a passenger
 * count. Once all three are set, the fragment requests car prices, shows the first car and lets
 * the user pick another from a popup. Flight and destination choices come back as EventBus events
 * from other screens, while the passenger count comes from a dropdown popup. When logged in, each
 * shown car triggers a best-coupon request, and a separate coupon summary is loaded on start and
 * on login. If the login check passes, the next button packs all gathered state into the order
 * screen's params.
 */
package evdaren.xiangbaoche.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.AirportPickupPriceRequest;
import api.request.HighestCouponRequest;
import api.request.HighestCouponRequest2;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AeroplaneMainActivity;
import evdaren.xiangbaoche.com.activity.DestinationsActivity;
import evdaren.xiangbaoche.com.activity.FlightActivity;
import evdaren.xiangbaoche.com.activity.PickupOrderActivity;
import evdaren.xiangbaoche.com.activity.WebActivity;
import evdaren.xiangbaoche.com.data.bean.CarBean;
import evdaren.xiangbaoche.com.data.bean.CarList;
import evdaren.xiangbaoche.com.data.bean.DiscontItemBean;
import evdaren.xiangbaoche.com.data.bean.DiscontMaxMum;
import evdaren.xiangbaoche.com.data.bean.DiscontOrderListBean;
import evdaren.xiangbaoche.com.data.bean.FlightBean;
import evdaren.xiangbaoche.com.data.bean.PersonCountBese;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.PopopWindowUserCount;
import evdaren.xiangbaoche.com.widget.PopupWindowCarList;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.greenrobot.eventbus.Subscribe;

/**
 * State lives in the fields below, and the three boolean flags gate the price request; only the
 * event and popup callbacks set them to true.
 */
public class FgPickup extends BaseFragment {

    @BindView(R.id.ariports_name)
    TextView ariportsName;
    @BindView(R.id.ariports_time)
    TextView ariportsTime;
    @BindView(R.id.ariports_View)
    RelativeLayout ariportsView;
    @BindView(R.id.destination_name)
    TextView destinationName;
    @BindView(R.id.destination_info)
    TextView destinationInfo;
    @BindView(R.id.destination_View)
    RelativeLayout destinationView;
    @BindView(R.id.usercount_hint)
    TextView usercountHint;
    @BindView(R.id.usercount)
    LinearLayout usercount;
    @BindView(R.id.usercount_View)
    RelativeLayout usercountView;
    @BindView(R.id.car_info_seat)
    TextView carInfoSeat;
    @BindView(R.id.car_info_detail)
    TextView carInfoDetail;
    @BindView(R.id.car_info_money)
    TextView carInfoMoney;
    @BindView(R.id.car_info_View)
    RelativeLayout carInfoView;
    @BindView(R.id.usercountr)
    TextView userCountr;
    @BindView(R.id.ariports_hint)
    TextView ariportsHint;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.gongli_text)
    TextView gongliText;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.car_info_luggage_button)
    TextView carInfoLuggageButton;
    @BindView(R.id.maxluggsage)
    TextView maxluggsageText;
    @BindView(R.id.bottom_View)
    RelativeLayout bottomView;
    @BindView(R.id.discont_money_text)
    TextView buttonDiscontText;
    @BindView(R.id.discont_text)
    TextView discontText;
    /**
     * Flight chosen on the flight screen and delivered by the AIR_NO event. Its arrival city
     * scopes the destination search, and its data feeds the price request.
     */
    private FlightBean flight;
    /**
     * Destination picked on the destinations screen; it is cleared whenever a new flight arrives.
     */
    private PoiBean poi;
    /**
     * Null until the count popup first reports a value. It is read when building the car popup
     * title and the price request.
     */
    private PersonCountBese personCount;
    /**
     * Result of the last successful price request, or null after a failed one. Its distance and
     * estimated time fill the route line.
     */
    private CarList carList;
    /**
     * Car currently shown, set by showCarInfo and cleared by hideCarInfo. It is also used to
     * request the coupon again after login.
     */
    private CarBean selectedCar;
    /**
     * Best-coupon result for the shown car, passed on to the order screen.
     */
    private DiscontOrderListBean discountOrder;
    /**
     * Set only when this fragment opens the destinations screen, so a CHOOSE_POI_BACK event is
     * accepted once, and only in answer to that.
     */
    private Boolean waitingForPoi = false;
    /**
     * All three of these flags must be true before refreshOrderState requests prices.
     */
    private boolean flightSelected = false;
    private boolean destinationSelected;
    private boolean countSelected;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pickup;
    }

    /**
     * Called by the base fragment; builds the view, then loads the coupon summary.
     */
    @Override
    protected void loadData() {
        initView();
        loadDiscount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fills the car card and bottom bar from one car and makes it the selection. The route line
     * reads carList, so this runs only after a price result has been stored. When logged in, it
     * asks for the best coupon for this car's price, car type and the flight's arrival city; that
     * answer may then overwrite the total in moneyText.
     */
    private void showCarInfo(CarBean car) {
        carInfoView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);

        carInfoSeat.setText(car.carDesc);
        carInfoDetail.setText(car.models);
        carInfoMoney.setText("¥" + car.basePrice);
        moneyText.setText("¥ " + car.price);
        gongliText.setText("全程预计：" + carList.distance + "公里/" + ToastUtils.formatNumber(carList.estTime) + "分钟");
        maxluggsageText.setText("最多可携带行李数 " + car.maxCapOfLuggage + "件");
        selectedCar = car;
        if (UserEntity.getUser().isLogin(getContext())) {
            requestData(new HighestCouponRequest2(getContext(), String.valueOf(selectedCar.price), flight.arrCityName, "2001", String.valueOf(selectedCar.carTypeId)));
        }

    }

    /**
     * Logged-in users get the coupon summary from the server, while others see a fixed prompt
     * string. If a car is already shown, its best coupon is requested again, so a login event
     * refreshes both.
     */
    private void loadDiscount() {
        if (UserEntity.getUser().isLogin(getContext())) {

            requestData(new HighestCouponRequest(getContext()));

        } else {
            ToastUtils.setDiscountText(getContext(), discontText, true, getString(R.string.discont_str_seven));

        }

        if (selectedCar != null) {
            requestData(new HighestCouponRequest2(getContext(), String.valueOf(selectedCar.price), flight.arrCityName, "2001", String.valueOf(selectedCar.carTypeId)));
        }

    }

    private void showDestination() {
        destinationInfo.setVisibility(View.VISIBLE);
        destinationName.setText(poi.placeName);
        destinationInfo.setText(poi.placeAddress);
    }

    /**
     * Shows the flight number, arrival airport and local arrival date and time, and reveals the
     * hint below them.
     */
    private void showFlight() {
        ariportsTime.setVisibility(View.VISIBLE);
        ariportsName.setText(flight.flightNo + "  " + flight.arrAirport);
        ariportsTime.setText("预计当地时间" + flight.arrDate + "  " + flight.arrTime+"降落");
        ariportsHint.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the first car when the list has any, then opens the car popup either way; with a null
     * list, the popup opens with no data set.
     */
    private void showDefaultCar() {
        if (carList != null && carList.cars != null && carList.cars.size() > 0) {
            showCarInfo(carList.cars.get(0));
        }

        showCarListPopup();
    }

    private void showCarListPopup() {
        // The popup title repeats the passenger label and adds the child part only when children
        // is non-zero, e.g. 2 adults and 0 children give only the adult part. Needs personCount to
        // be set.
        PopupWindowCarList popup = new PopupWindowCarList(getContext(), "人数 " + personCount.adult + (personCount.children == 0 ? "" : " + 儿童" + personCount.children), new PopupWindowCarList.userCarPopopWindow() {
            @Override
            public void sendUserCar(int index) {
                // Shows the picked row's car, which also requests that car's best coupon.
                showCarInfo(carList.cars.get(index));
            }

            @Override
            public void clearPopup() {

            }
        });
        if (carList != null && carList.cars != null) {
            popup.setData(carList.cars);
        }
        popup.showPopupWind();
    }

    /**
     * Drops the selection and hides both the car card and the bottom bar.
     */
    private void hideCarInfo() {
        selectedCar = null;
        carInfoView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);

        // A failed price request hides the car and drops the selection; a failed coupon request
        // leaves the car and its price.
        if (request instanceof AirportPickupPriceRequest) {
            hideCarInfo();
            carList = null;
            // With carList null, no car is shown, but the car popup still opens with no rows.
            showDefaultCar();
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);

        if (request instanceof AirportPickupPriceRequest) {
            // A new price list replaces the old one. The previous car is hidden before the first
            // new car is shown, and showing it requests its coupon.
            carList = (CarList) request.getData();

            hideCarInfo();
            showDefaultCar();
        } else if (request instanceof HighestCouponRequest2) {
            discountOrder = ((HighestCouponRequest2) request).getData();
            // Only the first highest-marker entry is used: its payment amount replaces the car
            // price in the total, and its preferential amount is shown as the saving. With no
            // entry, the saving label is hidden and the total keeps the price showCarInfo wrote.
            if (discountOrder.getHighestMarker() != null && discountOrder.getHighestMarker().size() > 0) {
                buttonDiscontText.setVisibility(View.VISIBLE);
                moneyText.setText("¥ " + ((DiscontItemBean) discountOrder.getHighestMarker().get(0)).getAmountPayment());
                buttonDiscontText.setText("( 优惠券可减 ¥" + ((DiscontItemBean) discountOrder.getHighestMarker().get(0)).getPreferentialAmount() + " )");
            } else {
                buttonDiscontText.setVisibility(View.GONE);
            }
        } else if (request instanceof HighestCouponRequest) {
            DiscontMaxMum maxMum = ((HighestCouponRequest) request).getData();
            // Joins the coupon count and money with a colon, e.g. 3 and 50 give 3:50.
            ToastUtils.setDiscountText(getContext(), discontText, false, maxMum.getNumber() + ":" + maxMum.getMoney());

        }
    }

    @Subscribe
    public void onEventMainThread(EventAction type) {
        switch (type.getType()) {
            case AIR_NO:
                // A new flight invalidates any destination, since destinations are searched within
                // the flight's arrival city. With the destination flag now false,
                // refreshOrderState hides the car.
                if (poi != null) {
                    destinationInfo.setVisibility(View.GONE);
                    poi = null;
                    destinationSelected = false;
                    destinationName.setText("");
                    destinationInfo.setText("");
                }
                flight = (FlightBean) type.getData();
                showFlight();
                flightSelected = true;
                refreshOrderState();
                break;
            case CHOOSE_POI_BACK:
                // Ignored unless this fragment opened the destinations screen. The flag is cleared
                // so a repeated event is not applied twice.
                if (waitingForPoi) {
                    waitingForPoi = false;
                    poi = (PoiBean) type.getData();
                    showDestination();
                    destinationSelected = true;
                    refreshOrderState();
                }
                break;
            case CLICK_USER_LOGIN:
                // After login, reloads the coupon summary and, if a car is shown, its best coupon.
                loadDiscount();
                break;

        }
    }

    @OnClick({R.id.usercount_View, R.id.ariports_View, R.id.car_info_luggage_button, R.id.destination_View, R.id.car_info_View, R.id.next_text})
    public void onViewClicked(View view) {
        // All six bound clickable views route here and are told apart by id.
        switch (view.getId()) {
            case R.id.usercount_View:
                PopopWindowUserCount countPopupWindow = new PopopWindowUserCount(getContext(), new PopopWindowUserCount.userCountPopopWindow() {
                    @Override
                    public void sendUserCount(PersonCountBese adultOrChild) {
                        personCount = adultOrChild;
                        userCountr.setText("人数 " + adultOrChild.adult + (adultOrChild.children == 0 ? "" : " + 儿童" + adultOrChild.children));
                        countSelected = true;
                        refreshOrderState();
                    }
                });

                // The dropdown anchors on the host activity's right button, so the cast fails
                // unless the host is AeroplaneMainActivity.
                countPopupWindow.showAsDropDown(((AeroplaneMainActivity) getContext()).fgRightBtn);
                // Pre-fills the previous count only after one was chosen, since personCount is
                // null before that.
                if (countSelected) {
                    countPopupWindow.setUserCount(personCount.adult, personCount.children);
                }
                break;
            case R.id.ariports_View:
                Intent intent = new Intent(getContext(), FlightActivity.class);
                // Passes the current flight, if any, under the key data so the flight screen can
                // start from it.
                if (flight!=null) {
                    Bundle extra = new Bundle();
                    extra.putSerializable("data", flight);
                    intent.putExtras(extra);
                }
                getContext().startActivity(intent);
                break;
            case R.id.car_info_luggage_button:
                WebActivity.start(getContext(), "https://html.carservice.example/capp/luggage.html");
                break;
            case R.id.destination_View:
                // Destinations depend on the arrival city, so a flight must be chosen first;
                // otherwise a toast is shown and nothing opens.
                if(flight==null){
                    ToastUtils.showToast("请先选择航班");
                    break;
                }
                waitingForPoi = true;
                Intent i = new Intent(getContext(), DestinationsActivity.class);
                i.putExtra("city_Id", "" + flight.arrCityId);
                getContext().startActivity(i);
                break;
            case R.id.car_info_View:
                showCarListPopup();
                break;
            case R.id.next_text:

                // The order screen opens only when isLoginAndPickup returns true. The params carry
                // flight, destination, count, car list, selected car and coupon result as they
                // stand.
                if(UserEntity.getUser().isLoginAndPickup(getContext())){
                    Intent orderIntent = new Intent(getContext(), PickupOrderActivity.class);
                    Bundle extra = new Bundle();
                    extra.putSerializable("params", new PickupOrderActivity.Params(flight, poi, personCount, carList, selectedCar, discountOrder));
                    orderIntent.putExtras(extra);
                    getContext().startActivity(orderIntent);



                }


                break;
        }
    }

    public void refreshOrderState() { // car prices are requested only once count, destination and flight are all chosen

        // If any choice is missing, the coupon hint shows and the car is hidden. Otherwise the
        // hint turns invisible but keeps its space, and a fresh price request is sent, so changing
        // the count after all three are set prices the cars again.
        if (!countSelected || !destinationSelected || !flightSelected) {
            discontText.setVisibility(View.VISIBLE);
            hideCarInfo();

        } else {
            discontText.setVisibility(View.INVISIBLE);
            this.requestCarList();
        }
    }

    /**
     * Builds the price request from the flight, destination and count, so all three must be set.
     * The destination goes as lat,lng text, and each date and time pair is joined by one space.
     * The answer arrives in onDataRequestSucceed or onDataRequestError.
     */
    private void requestCarList() {
        AirportPickupPriceRequest priceRequest = new AirportPickupPriceRequest(getContext(),
                flight.flightNo,
                flight.arrLocation,
                flight.arrCityId + "",
                poi.placeLat + "," + poi.placeLng,
                flight.arrDate + " " + flight.arrTime,
                flight.arrAirport,
                flight.arrAirportCode,
                flight.depAirportCode,
                flight.depDate + " " + flight.depTime,
                flight.depAirportName, //航班—出发地
                flight.arrAirport, // 航班到达机场
                flight.arrAirport,
                poi.placeName,
                poi.placeAddress,
                "1001",
                false,
                "1",
                "1",
                personCount.adult, //成人数
                personCount.children); // 儿童数
        requestData(priceRequest);
    }
}
