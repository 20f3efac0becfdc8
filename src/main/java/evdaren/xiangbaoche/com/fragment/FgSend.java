/*
 * Drives the form for booking a car to an airport: the user picks an airport, a destination in
 * that airport's city, a date and a passenger count, and once all four are set the fragment
 * requests prices for the trip. The date and count come from click handlers. The airport and
 * destination arrive as EventBus events when their list screens return. Each of these four inputs
 * stores its value, sets its flag and calls checkReadyToRequest. Price results go through
 * refreshCarList, which picks the first car and opens the car popup. Picking a car fills the car
 * and bottom panels and, for a logged-in user, asks for the best coupon for that car.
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

import api.request.AirportTransferPriceRequest;
import api.request.HighestCouponRequest;
import api.request.HighestCouponRequest2;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AeroplaneMainActivity;
import evdaren.xiangbaoche.com.activity.AriportsListActivity;
import evdaren.xiangbaoche.com.activity.DestinationsActivity;
import evdaren.xiangbaoche.com.activity.SendOrderActivity;
import evdaren.xiangbaoche.com.activity.WebActivity;
import evdaren.xiangbaoche.com.data.bean.Ariports;
import evdaren.xiangbaoche.com.data.bean.CarBean;
import evdaren.xiangbaoche.com.data.bean.CarList;
import evdaren.xiangbaoche.com.data.bean.DiscontItemBean;
import evdaren.xiangbaoche.com.data.bean.DiscontMaxMum;
import evdaren.xiangbaoche.com.data.bean.DiscontOrderListBean;
import evdaren.xiangbaoche.com.data.bean.PersonCountBese;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.widget.PopopWindowUserCount;
import evdaren.xiangbaoche.com.widget.PopupWindowCarList;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.feezu.liuli.timeselector.TimeSelector;
import org.greenrobot.eventbus.Subscribe;

public class FgSend extends BaseFragment {
    @BindView(R.id.ariports_name)
    TextView ariportsName;
    @BindView(R.id.ariports_View)
    RelativeLayout ariportsView;
    @BindView(R.id.destination_name)
    TextView destinationName;
    @BindView(R.id.destination_info)
    TextView destinationInfo;
    @BindView(R.id.destination_View)
    RelativeLayout destinationView;
    @BindView(R.id.usercar_data)
    TextView usercarData;
    @BindView(R.id.usercar_time)
    TextView usercarTime;
    @BindView(R.id.usercar_View)
    RelativeLayout usercarView;
    @BindView(R.id.usercount_hint)
    TextView usercountHint;
    @BindView(R.id.usercount)
    LinearLayout usercount;
    @BindView(R.id.usercount_View)
    RelativeLayout usercountView;
    @BindView(R.id.car_info_luggage_button)
    TextView carInfoLuggageButton;
    @BindView(R.id.car_info_detail)
    TextView carInfoDetail;
    @BindView(R.id.car_info_money)
    TextView carInfoMoney;
    @BindView(R.id.usercounts_text)
    TextView userCountr;
    @BindView(R.id.car_info_seat)
    TextView userInfoSeat;
    @BindView(R.id.car_info_View)
    RelativeLayout carInfoView;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.gongli_text)
    TextView gongliText;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.discont_text)
    TextView discontText;
    @BindView(R.id.maxluggsage)
    TextView maxluggsageText;
    @BindView(R.id.bottom_View)
    RelativeLayout bottomView;
    @BindView(R.id.discont_money_text)
    TextView buttonDiscontText;


    /**
     * These values are what the next button packs into SendOrderActivity.Params, in this order,
     * apart from the date, which comes before the coupon.
     */
    private PersonCountBese personCount;//人数
    private Ariports airport;//机场
    private PoiBean destination;//目的地
    private CarList carList;//车型列表
    private CarBean selectedCar;//选中的车型
    private String date;//日期
    private DiscontOrderListBean discontOrder;//优惠券


    /**
     * Each flag records that one input has been chosen, and checkReadyToRequest needs all four.
     * destinationSet is cleared again when a new airport replaces a chosen destination.
     */
    private boolean personCountSet;
    private boolean destinationSet;
    private boolean airportSet;
    private boolean dateSet = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_send;
    }

    @Override
    protected void initData() {
        initViews();
        // Runs at start so the discount banner reflects whether the user is logged in.
        requestDiscount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        // After a failed price request, the list is cleared and the car popup still opens, now
        // with no cars, and both car panels are hidden. A failed coupon request leaves them.
        if (request instanceof AirportTransferPriceRequest) {
            carList = null;
            refreshCarList();
            carInfoView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof AirportTransferPriceRequest) {
            carList = (CarList) request.getData();
            // The car chosen for the earlier inputs is dropped, so an empty list shows no car.
            selectedCar = null;
            carInfoView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            refreshCarList();
        } else if (request instanceof HighestCouponRequest){
            DiscontMaxMum discontMaxMum = ((HighestCouponRequest) request).getData();
            ToastUtils.setDiscountText(getContext(),discontText,false,discontMaxMum.getNumber()+":"+discontMaxMum.getMoney());
        }else if (request instanceof HighestCouponRequest2){
            // Coupon result for the selected car. When it has at least one highest entry, the
            // first one replaces the price that showCarInfo put in moneyText with the amount after
            // the coupon. With no entries, only the savings line is hidden and moneyText keeps the
            // car's price.
            discontOrder = ((HighestCouponRequest2) request).getData();
            if (discontOrder.getHighestMarker()!=null && discontOrder.getHighestMarker().size()>0){
                buttonDiscontText.setVisibility(View.VISIBLE);
                moneyText.setText("¥ " + ((DiscontItemBean) discontOrder.getHighestMarker().get(0)).getAmountPayment());
                buttonDiscontText.setText("( 优惠券可减 ¥" + ((DiscontItemBean) discontOrder.getHighestMarker().get(0)).getPreferentialAmount() + " )");
            }else{
                buttonDiscontText.setVisibility(View.GONE);
            }
        }


    }

    @Subscribe
    public void onEventMainThread(EventAction action) {
        switch (action.getType()) {
            case CHOOSE_POI_BACK:
                // A destination result is taken only while choosingDestination is set by tapping
                // the destination row, so points posted for other screens are ignored. Resetting
                // the flag drops any later repeats.
                if (choosingDestination) {
                    choosingDestination = false;
                    destination = (PoiBean) action.getData();
                    showDestination();
                    destinationSet = true;
                    checkReadyToRequest();
                }
                break;
            case AIR_PORT_BACK:
                // Destinations are chosen within the airport's city, so any new airport, even the
                // same one picked again, clears the destination. With destinationSet false,
                // checkReadyToRequest then hides the car panels.
                if (destination != null) {
                    destinationSet = false;
                    destinationName.setText("");
                    destinationInfo.setText("");
                    destinationInfo.setVisibility(View.GONE);
                    destination = null;
                }
                airport = (Ariports) action.getData();
                ariportsName.setText(airport.cityName + "  " + airport.name);
                airportSet = true;
                checkReadyToRequest();
                break;
            case CLICK_USER_LOGIN:
                // After logging in, the banner and the selected car's coupon are fetched again.
                requestDiscount();
                break;
        }
    }

    private void showDestination() {
        destinationInfo.setVisibility(View.VISIBLE);
        destinationName.setText(this.destination.placeName);
        destinationInfo.setText(this.destination.placeAddress);
    }

    @OnClick({R.id.ariports_View, R.id.usercar_View, R.id.usercount_View, R.id.car_info_luggage_button, R.id.car_info_View, R.id.destination_View, R.id.next_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ariports_View:
                // The airport list replies through the AIR_PORT_BACK event, not an activity
                // result.
                Intent intent = new Intent(getContext(), AriportsListActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.usercar_View:
                // The picker allows times from the start date at midnight up to the end date. The
                // raw string t is kept in date for the price request and the order, while the row
                // shows the formatted form.
                TimeSelector timeSelector = new TimeSelector(getContext(), new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String t) {
                        date = t;
                        usercarData.setText(DateUtils.formatDate(t));
                        dateSet = true;
                        checkReadyToRequest();
                    }
                }, DateUtils.getStartDate() + " 00:00:00", DateUtils.getEndDate());
                timeSelector.setTitle("");
                timeSelector.setIsLoop(false);
                timeSelector.show();
                break;
            case R.id.usercount_View:
                PopopWindowUserCount popopWindowUserCount = new PopopWindowUserCount(getContext(), new PopopWindowUserCount.userCountPopopWindow() {
                    @Override
                    public void sendUserCount(PersonCountBese data) {
                        personCount = data;
                        // With adult 2 and children 1 the text is "人数 2 + 儿童1"; with children 0 it
                        // is "人数 2".
                        userCountr.setText("人数 " + data.adult + (data.children == 0 ? "" : (" + 儿童" + data.children)));
                        personCountSet = true;
                        checkReadyToRequest();
                    }
                });
                // The popup hangs below the activity's fgRightBtn, so this cast needs the host to
                // be AeroplaneMainActivity.
                popopWindowUserCount.showAsDropDown(((AeroplaneMainActivity) getContext()).fgRightBtn);
                // A count chosen earlier is put back so the popup opens showing it.
                if (personCountSet) popopWindowUserCount.setUserCount(personCount.adult, personCount.children);
                break;
            case R.id.car_info_luggage_button:
                WebActivity.start(getContext(), "https://html.shuttle.example/capp/luggage.html");
                break;
            case R.id.car_info_View:
                showCarList();
                break;
            case R.id.next_text:
                if (UserEntity.getUser().isLoginAndPickup(getContext())) {
                    Intent intentNext = new Intent(getContext(), SendOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("params", new SendOrderActivity.Params(personCount, airport, destination, carList, selectedCar, date, discontOrder));
                    intentNext.putExtras(bundle);
                    getContext().startActivity(intentNext);
                }
                break;
            case R.id.destination_View:
                // The destination screen needs the airport's city id, so the airport must be
                // chosen first.
                if (airport == null) {
                    ToastUtils.showToast("请先选择机场");
                    return;
                }
                // Set before the screen starts so the CHOOSE_POI_BACK event it posts is accepted.
                choosingDestination = true;
                Intent destination = new Intent(getContext(), DestinationsActivity.class);
                destination.putExtra("city_Id", airport.cityId + "");
                getContext().startActivity(destination);
                break;
        }
    }

    private Boolean choosingDestination = false;
    /**
     * 检查是否已选齐，齐全则请求车型
     */
    public void checkReadyToRequest() {
        // Every input change ends here, so changing any one of them after all are set sends a new
        // price request. When inputs are incomplete, the chosen car is dropped and the banner
        // shows again.
        if (personCountSet && destinationSet && airportSet && dateSet) {
            requestCarList();
        } else {
            selectedCar = null;
            discontText.setVisibility(View.VISIBLE);
            carInfoView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求车型列表
     */
    private void requestCarList() {
        // The banner stays hidden while prices are on screen; the else branch of
        // checkReadyToRequest shows it again.
        discontText.setVisibility(View.GONE);
        // Origin is sent as "lat,lng" of the destination, followed by the city id as text, the
        // airport location, the raw date, the airport code, the destination name and address, and
        // the airport name twice. The fixed arguments come next, then the adult and child counts.
        requestData(new AirportTransferPriceRequest(getContext(), this.destination.placeLat + "," + this.destination.placeLng, airport.cityId + "", airport.location, date, airport.code, destination.placeName, destination.placeAddress, airport.name, airport.name, 0, 1001, true, 1, 1, this.personCount.adult, this.personCount.children));
    }

    /**
     * 显示车辆列表
     */
    private void showCarList() {
        PopupWindowCarList popupWindowCarList = new PopupWindowCarList(getContext(),
                "人数 " + this.personCount.adult + (this.personCount.children == 0 ? "" : (" + 儿童" + this.personCount.children)), new PopupWindowCarList.userCarPopopWindow() {
            @Override
            public void sendUserCar(int carInfo) {
                // The index points into carList.cars as it stands when the user taps.
                showCarInfo(carList.cars.get(carInfo));
            }

            @Override
            public void clearPopup() {
            }
        });
        // With no list, or a list without cars, the popup still opens, just with no data.
        if (carList != null && carList.cars != null) {
            popupWindowCarList.setData(carList.cars);
        }
        popupWindowCarList.showPopupWind();
    }

    /**
     * 显示车信息
     */
    private void showCarInfo(CarBean data) {
        carInfoView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        userInfoSeat.setText(data.carDesc);
        carInfoDetail.setText(data.models);
        carInfoMoney.setText("¥" + data.basePrice);
        moneyText.setText("¥ " + data.price);
        // Distance and estimated time come from the whole list, not the chosen car. estTime is
        // passed through ToastUtils.formatMinutes.
        gongliText.setText("全程预计：" + this.carList.distance + "公里/" + ToastUtils.formatMinutes(this.carList.estTime) + "分钟");
        maxluggsageText.setText("最多可携带行李数 " + data.maxCapOfLuggage + "件");
        selectedCar = data;
        // The answer is handled in the HighestCouponRequest2 branch, which may overwrite
        // moneyText.
        if (UserEntity.getUser().isLogin(getContext())){
            requestData(new HighestCouponRequest2(getContext(), String.valueOf(selectedCar.price), airport.cityName, "2002", String.valueOf(selectedCar.carTypeId)));
        }

    }

    /**
     * 更新车辆列表
     */
    private void refreshCarList() {
        // The first car is chosen only when the list has cars and noneCarsReason is exactly the
        // empty string. A null reason also skips the choice, since "".equals(null) is false. The
        // popup opens either way.
        if (carList != null && carList.cars != null && carList.cars.size() > 0 && "".equals(carList.noneCarsReason)) {//默认选择第一个车型
            showCarInfo(carList.cars.get(0));
        }
        showCarList();
    }

    /**
     * 请求优惠
     */
    private void requestDiscount(){
        if (UserEntity.getUser().isLogin(getContext())){
            requestData(new HighestCouponRequest(getContext()));
        }else{
            ToastUtils.setDiscountText(getContext(),discontText,true,getString(R.string.discont_str_seven));
        }
        if (selectedCar!=null){
            // selectedCar is only set after a price request, which needed an airport, so airport
            // is set here.
            requestData(new HighestCouponRequest2(getContext(),String.valueOf(selectedCar.price),airport.cityName,"2002",String.valueOf(selectedCar.carTypeId)));
        }
    }
}
