/*
 * Collects the remaining details of a chartered car order over a chosen date range, checks them
 * and submits the order, then moves to payment when the server accepts it. onCreate reads the trip
 * info, route segments and preselected car from the launching intent, and fillOrderSummary renders
 * the itinerary, shows the car and sends the SIM-support and best-coupon requests. The user then
 * picks a pickup time, pickup point, car, coupon, area codes and contacts. Events bring back picks
 * made in other screens, onActivityResult brings back contacts, and onDataRequestSucceed handles
 * server replies. Boolean flags record which required choices are made, and submitOrder copies
 * everything into a DailyOrderCreation only after those flags and the contact rows pass
 * validation.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.TimePicker;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import api.request.CharterPriceRequest;
import api.request.SimCityRequest;
import api.request.DailyOrderRequest;
import api.request.HighestCouponRequest2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.BusAllInfoBase;
import evdaren.xiangbaoche.com.data.bean.BusTayRouteBase;
import evdaren.xiangbaoche.com.data.bean.BusTayRouteBean;
import evdaren.xiangbaoche.com.data.bean.CarBean;
import evdaren.xiangbaoche.com.data.bean.CarList;
import evdaren.xiangbaoche.com.data.bean.DiscontItemBean;
import evdaren.xiangbaoche.com.data.bean.DiscontOrderListBean;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.PhoneInfo;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.hostbean.DailyOrderCreation;
import evdaren.xiangbaoche.com.data.hostbean.Poi;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.PriceViewUtils;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.widget.PopupWindowCarList;
import evdaren.xiangbaoche.com.widget.PopupWindowphone;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CharteredOrderActivity extends BaseActivity {
    /**
     * Toggled by imageclick_two. While true, the third contact row is shown, and submitOrder
     * requires and sends the passenger's name, area code and phone.
     */
    private boolean otherPersonEnabled;
    /**
     * Pickup point from the CHOOSE_POI_BACK event. submitOrder reads its name, address and
     * coordinates, relying on pickupPoiChosen to know it has been set.
     */
    private PoiBean pickupPoi;
    /**
     * Set in fillOrderSummary from the last route segment and sent by requestCarList together with
     * destCityName.
     */
    private Integer destCityId;
    private String destCityName;
    /**
     * Pickup date-time built by the time picker as the trip start date plus hh:mm:00. It is sent
     * as both serviceTime and serviceStartDate.
     */
    private String serviceTime;
    private CarBean carBean;
    /**
     * Priced car options, taken from the intent or from the latest CharterPriceRequest reply. Its
     * child seat price and distance also feed the displayed price and the order.
     */
    private CarList carList;
    /**
     * Together with carChosen and serviceTimeChosen, this gates submitOrder. Each flag stays false
     * until its choice is made, and none of them is reset in this class.
     */
    private boolean pickupPoiChosen;
    private boolean carChosen;
    /**
     * Coupon applied to the price view. Null means no coupon, and submitOrder then leaves the
     * order's coupon fields unset.
     */
    private DiscontItemBean selectedDiscont;
    /**
     * Rebuilt from scratch on each submitOrder call, so fields from an earlier rejected attempt
     * never carry over.
     */
    private DailyOrderCreation orderCreation;
    private boolean serviceTimeChosen;
    private boolean urgentContactEnabled;
    private String extraTextOne;
    private String extraTextTwo;
    private Params params;
    /**
     * Contact row (1 to 3) that receives the contact picked in onActivityResult. It is set just
     * before the permission request, and any other value fills nothing.
     */
    private int contactIndex;
    /**
     * Row that the next CITY_AREA_CODE event fills. Values 2 and 3 pick those rows; any other
     * value, including the initial 0, falls to row 1.
     */
    private int areaCodeTarget = 0;
    /**
     * Latest coupon list, from the coupon request or the DISCONT_ITEM_CLICK_TWO event; it is
     * handed to SelectDiscontActivity unchanged.
     */
    private DiscontOrderListBean discontList;
    @BindView(R.id.touserinfo)
    EditText touserinfo;
    @BindView(R.id.car_viewlayout)
    LinearLayout carViewlayout;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.header_left)
    ImageView imageView;
    @BindView(R.id.imageclick_one)
    ImageView imageclickOne;
    @BindView(R.id.imageclick_two)
    ImageView imageclickTwo;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.bottom_View)
    RelativeLayout bottomView;
    @BindView(R.id.ss)
    TextView ss;
    @BindView(R.id.date_list_layout)
    LinearLayout dateListLayout;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.discont_money_text)
    TextView discontTextMoney;
    @BindView(R.id.discont_text)
    TextView discontText;
    @BindView(R.id.discont_layout)
    LinearLayout discontLayout;
    @BindView(R.id.info_edit_two)
    LinearLayout infoEditTwo;
    @BindView(R.id.info_edit_three)
    LinearLayout infoEditThree;
    @BindView(R.id.car_xingli_info)
    TextView carXingliInfo;
    @BindView(R.id.maxluggsage)
    TextView maxluggsageText;
    @BindView(R.id.car_info_seat)
    TextView carInfoSeat;
    @BindView(R.id.car_info_detail)
    TextView carInfoDetail;
    @BindView(R.id.car_info_money)
    TextView carInfoMoney;
    @BindView(R.id.car_info_luggage_button)
    TextView carInfoLuggageButton;
    @BindView(R.id.car_info_View)
    RelativeLayout carInfoView;
    @BindView(R.id.order_scrollview)
    ScrollView orderScrollview;
    @BindView(R.id.sim_orders_layout)
    LinearLayout simLayout;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.car)
    TextView car;
    @BindView(R.id.time_tay)
    TextView timeTay;
    @BindView(R.id.info_edit_one)
    LinearLayout infoEditOne;
    @BindView(R.id.cartime_name)
    TextView cartimeName;
    @BindView(R.id.carpoi_name)
    TextView carpoiName;
    @BindView(R.id.car_text_name)
    TextView carTextName;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.edit1_text_name)
    EditText edit1TextName;
    @BindView(R.id.edit1_text_name_list)
    TextView edit1TextNameList;
    @BindView(R.id.edit1_city_code)
    TextView edit1CityCode;
    @BindView(R.id.edit1_code_icon)
    ImageView edit1CodeIcon;
    @BindView(R.id.edit1_edit_phone)
    EditText edit1EditPhone;
    @BindView(R.id.edit2_text_name)
    EditText edit2TextName;
    @BindView(R.id.edit2_text_name_list)
    TextView edit2TextNameList;
    @BindView(R.id.edit2_city_code)
    TextView edit2CityCode;
    @BindView(R.id.edit2_code_icon)
    ImageView edit2CodeIcon;
    @BindView(R.id.edit2_edit_phone)
    EditText edit2EditPhone;
    @BindView(R.id.edit3_text_name)
    EditText edit3TextName;
    @BindView(R.id.edit3_text_name_list)
    TextView edit3TextNameList;
    @BindView(R.id.edit3_city_code)
    TextView edit3CityCode;
    @BindView(R.id.edit3_code_icon)
    ImageView edit3CodeIcon;
    @BindView(R.id.edit3_edit_phone)
    EditText edit3EditPhone;
    @BindView(R.id.wxtext)
    EditText wxtext;
    /**
     * Request code for the area code screen. onActivityResult handles only code 1, so the chosen
     * code is applied through the CITY_AREA_CODE event instead.
     */
    private final int requestCode = 101;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_chartered;
    }

    @OnClick(R.id.header_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Records which row asked before launching the screen, because onEvent looks the row up from
     * areaCodeTarget when the code comes back.
     */
    private void openAreaCodeSelector(int target) {
        areaCodeTarget = target;
        final Intent intent = new Intent(this, AreaCodeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Swaps the empty car placeholder for the car card, shows the bottom bar, marks the car as
     * chosen and asks for the best coupon at this car's price. The card price excludes the child
     * seat: a price of 800 with childSeatPrice 50 shows ¥750, while the bottom total shows ¥ 800.
     * carList must already be loaded, because the child seat price comes from it.
     */
    private void showCarInfo(final CarBean carBean) {
        carViewlayout.setVisibility(View.GONE);
        carInfoView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        carInfoSeat.setText(carBean.carDesc);
        carInfoDetail.setText(carBean.models);
        carInfoMoney.setText("¥" + String.valueOf(carBean.price.intValue() - carList.additionalServicePrice.childSeatPrice.intValue()));
        moneyText.setText("¥ " + carBean.price);
        maxluggsageText.setText("最多可携带行李数 " + carBean.maxCapOfLuggage + "件");
        carXingliInfo.setText("最多可携带行李数 " + carBean.maxCapOfLuggage + " 件");
        this.carBean = carBean;
        carChosen = true;
        requestDiscount();
    }

    /**
     * Remembers the coupon for submitOrder and has PriceViewUtils redraw the discount and total
     * views against the car's price label. It is called with null when the list has no best
     * coupon.
     */
    private void showDiscount(final DiscontItemBean discont) {
        selectedDiscont = discont;
        PriceViewUtils.setDiscountView(discontText, moneyText, discontTextMoney, discont, carBean.priceLabel);
    }

    /**
     * Runs once, from onCreate. params.busTayRouteBases must be non-empty because both its first
     * and last entries are read. carBean and carList must be set because showCarInfo reads both.
     */
    private void fillOrderSummary() {
        // The last segment decides the destination. If isToCity is true, the day ends in another
        // city (endCityId, toCityName); otherwise it stays in its start city. For example, a last
        // segment from city A with isToCity false gives destination A.
        final BusTayRouteBase getCity = params.busTayRouteBases.get(params.busTayRouteBases.size() - 1);
        if (getCity.isToCity == true) {
            destCityId = Integer.valueOf(getCity.endCityId);
            destCityName = getCity.toCityName;
        } else {
            destCityId = Integer.parseInt(getCity.startCityId);
            destCityName = getCity.cityName;
        }
        final String comeTime = DateUtils.formatDate(params.busAllInfoBase.chooseDateBean.start_date) + "  -  "
                + DateUtils.formatDate(params.busAllInfoBase.chooseDateBean.end_date);
        time.setText(comeTime);
        timeTay.setText("(" + params.busAllInfoBase.chooseDateBean.dayNums + "天)");
        car.setText(params.busTayRouteBases.get(0).cityName + " - " + destCityName);
        final StringBuilder sb = new StringBuilder();
        // Children are appended only when there are any: 2 adults and 0 children give "人数 2",
        // while 2 adults and 1 child give "人数 2 + 儿童1".
        sb.append("人数 ").append(params.busAllInfoBase.adultNumber).append(params.busAllInfoBase.childNumber.intValue() == 0 ? ""
                : " + 儿童" + params.busAllInfoBase.childNumber);
        count.setText(sb.toString());
        showCarInfo(carBean);

        // Adds one row per route segment, in route order, showing its service date and its
        // playingInfo text.
        for (int i = 0; i < params.busTayRouteBases.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.include_chartered_order_item, null);
            final TextView data = view.findViewById(R.id.data);
            final TextView text = view.findViewById(R.id.text);
            data.setText(DateUtils.formatDate(params.busTayRouteBases.get(i).serviceDate));
            text.setText(params.busTayRouteBases.get(i).playingInfo);
            dateListLayout.addView(view);
        }
        // SIM support is looked up for the first segment's start city; the reply toggles simLayout
        // in onDataRequestSucceed.
        requestData(new SimCityRequest(activity, params.busTayRouteBases.get(0).startCityId));
        requestDiscount();
    }

    /**
     * Asks for the best coupon for the current car's price and type in the trip city. The reply is
     * handled in onDataRequestSucceed, which calls showDiscount.
     */
    private void requestDiscount() {
        requestData(new HighestCouponRequest2(activity,
                String.valueOf(carBean.price),
                params.busAllInfoBase.city.cityName,
                "2003",
                String.valueOf(carBean.carTypeId)));
    }

    /**
     * Shows the passenger row only while ordering for someone else; submitOrder skips that row's
     * checks while it is hidden.
     */
    private void updateOtherPersonInfoVisibility() {
        if (otherPersonEnabled) {
            infoEditThree.setVisibility(View.VISIBLE);
        } else {
            infoEditThree.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the urgent contact row only while urgentContactEnabled is true, matching the row that
     * submitOrder validates.
     */
    private void updateUrgentInfoVisibility() {
        if (urgentContactEnabled) {
            infoEditTwo.setVisibility(View.VISIBLE);
        } else {
            infoEditTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Lists carList.cars under a header with the adult and child counts; the child part is
     * included even when the count is zero. Picking a row calls showCarInfo, which also repeats
     * the coupon request. If carList or its cars are null, the popup opens without data.
     */
    private void showCarListPopup() {
        final PopupWindowCarList popupWindowCarList = new PopupWindowCarList(this, "人数 " + params.busAllInfoBase.adultNumber + " + 儿童" + params.busAllInfoBase.childNumber,
                new PopupWindowCarList.userCarPopopWindow() {
                    @Override
                    public void clearPopup() {
                    }

                    @Override
                    public void sendUserCar(int position) {
                        showCarInfo(carList.cars.get(position));
                    }
                });
        if (carList != null)
            if (carList.cars != null)
                popupWindowCarList.setData(carList.cars);
        popupWindowCarList.showPopupWind();
    }


    /**
     * Prices cars for the trip city, day count, date range, destination, head counts and full
     * route, passing the first and last segments' locations as the route ends. The reply replaces
     * carList and opens the popup.
     */
    private void requestCarList() {
        requestData(new CharterPriceRequest(this,
                Integer.valueOf(params.busAllInfoBase.city.cityId),
                Integer.valueOf(params.busAllInfoBase.chooseDateBean.dayNums),
                params.busAllInfoBase.chooseDateBean.start_date,
                params.busAllInfoBase.chooseDateBean.end_date,
                destCityId,
                destCityName,
                destCityName,
                params.busAllInfoBase.city.cityName,
                "1001",
                false,
                "",
                "",
                params.busAllInfoBase.adultNumber.intValue(),
                params.busAllInfoBase.childNumber.intValue(),
                params.busTayRouteBases,
                params.busTayRouteBases.get(0).cityLocation,
                params.busTayRouteBases.get(params.busTayRouteBases.size() - 1).cityLocation
        ));
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: pickup time, pickup
     * point, car, main contact, then the urgent and passenger rows when they are enabled. Trip and
     * car fields are copied into the new order before the contact checks, so a failure there
     * discards a partly filled object. Only when everything passes does requestOrderCreation send
     * the order.
     */
    private void submitOrder() {
        if (serviceTimeChosen == false) {
            ToastUtils.show("请输服务时间");
            return;
        }
        if (pickupPoiChosen == false) {
            ToastUtils.show("请输上车地点");
            return;
        }
        if (carChosen == false) {
            ToastUtils.show("请选择车型");
            return;
        }
        orderCreation = new DailyOrderCreation();
        buildOrderTourList();
        orderCreation.priceSnapshotId = carBean.priceId;
        orderCreation.continentId = params.busAllInfoBase.city.continentId;
        orderCreation.continentName = params.busAllInfoBase.city.continentName;
        orderCreation.countryId = params.busAllInfoBase.city.countryId;
        orderCreation.countryName = params.busAllInfoBase.city.countryName;
        orderCreation.cityId = params.busAllInfoBase.city.cityId;
        orderCreation.cityName = params.busAllInfoBase.city.cityName;
        orderCreation.carTypeId = carBean.carTypeId;
        orderCreation.carTypeName = carBean.carDesc;
        orderCreation.carDescription = carBean.models;
        orderCreation.orderPriceC = carBean.price.intValue();
        orderCreation.pricePayActual = carBean.price.intValue();
        orderCreation.adultNum = params.busAllInfoBase.adultNumber;
        orderCreation.childNum = params.busAllInfoBase.childNumber;
        orderCreation.luggageNum = carBean.maxCapOfLuggage;
        // The main contact is always required. Its phone is checked against the area code shown
        // next to it, with the leading "+" removed by substring(1).
        if (TextUtils.isEmpty(edit1TextName.getText().toString()) || TextUtils.isEmpty(edit1EditPhone.getText().toString())) {
            ToastUtils.show("信息填写不完整");
            return;
        } else {
            if (PhoneUtils.isValidNumber(activity, edit1EditPhone.getText().toString(), edit1CityCode.getText().toString().substring(1)) == false) {
                ToastUtils.show(getString(R.string.edit_phone_error_text_two));
                return;
            }
        }
        // The urgent contact is required and sent only while its row is enabled; with the row off,
        // none of its fields are set.
        if (urgentContactEnabled == true) {
            if (TextUtils.isEmpty(edit2TextName.getText().toString()) || TextUtils.isEmpty(edit2CityCode.getText().toString()) || TextUtils.isEmpty(edit2EditPhone.getText().toString())) {
                ToastUtils.show("紧急联系人信息填写不完整");
                return;
            } else {
                if (PhoneUtils.isValidNumber(activity, edit2EditPhone.getText().toString(), edit2CityCode.getText().toString().substring(1)) == false) {
                    ToastUtils.show("输入号码与归属地不匹配");
                    return;
                }
                orderCreation.urgentContactName = edit2TextName.getText().toString();
                // Drops the "+" that onEvent puts in front of every area code, so "+86" is stored
                // as "86".
                orderCreation.urgentContactAreaCode = edit2CityCode.getText().toString().substring(1, edit2CityCode.getText().toString().length());
                orderCreation.urgentContactMobile = edit2EditPhone.getText().toString();
            }
        }

        // The same rule applies to the passenger row, and orderForSomeoneElse below mirrors this
        // flag.
        if (otherPersonEnabled == true) {
            if (TextUtils.isEmpty(edit3TextName.getText().toString()) || TextUtils.isEmpty(edit3CityCode.getText().toString()) || TextUtils.isEmpty(edit3EditPhone.getText().toString())) {
                ToastUtils.show("替他人预定人信息填写不完整");
                return;
            } else {
                if (PhoneUtils.isValidNumber(activity, edit3EditPhone.getText().toString(), edit3CityCode.getText().toString().substring(1)) == false) {
                    ToastUtils.show(getString(R.string.edit_phone_error_text_two));
                    return;
                }
                orderCreation.passengerName = edit3TextName.getText().toString();
                orderCreation.passengerAreaCode = edit3CityCode.getText().toString().substring(1, edit3CityCode.getText().toString().length());
                orderCreation.passengerMobile = edit3EditPhone.getText().toString();
            }
        }
        if (selectedDiscont != null) {
            orderCreation.accountCouponId = selectedDiscont.getAccountCouponId();
            orderCreation.couponId = selectedDiscont.getCouponCode();
        }
        orderCreation.childSeatsFee = String.valueOf(carList.additionalServicePrice.childSeatPrice);
        orderCreation.orderForSomeoneElse = otherPersonEnabled;
        orderCreation.contactName = edit1TextName.getText().toString();
        // contactAreaCode is numeric, so the label is parsed after the "+" is removed: "+852"
        // becomes 852. Text that is not digits after the "+" makes parseInt throw
        // NumberFormatException.
        orderCreation.contactAreaCode = Integer.parseInt(edit1CityCode.getText().toString().substring(1, edit1CityCode.getText().toString().length()));
        orderCreation.contactMobile = edit1EditPhone.getText().toString();
        orderCreation.wechatAccount = wxtext.getText().toString();
        orderCreation.userRemark = touserinfo.getText().toString();
        // The start is the picked date-time, and the end is fixed to midnight at the start of the
        // last trip day: an end_date of D gives "D 00:00:00".
        orderCreation.serviceTime = serviceTime;
        orderCreation.serviceStartDate = serviceTime;
        orderCreation.serviceEndDate = params.busAllInfoBase.chooseDateBean.end_date + " 00:00:00";
        orderCreation.serviceAddress = pickupPoi.placeName;
        orderCreation.serviceAddressDetails = pickupPoi.placeAddress;
        orderCreation.serviceAddressPoi = new Poi(pickupPoi.placeLat, pickupPoi.placeLng);
        orderCreation.serviceDistance = carList.distance;
        orderCreation.priceSnapshotSign = carBean.priceSign;
        requestOrderCreation();
    }

    /**
     * Sends the order only while the car's price snapshot deadline has not passed. Otherwise a
     * toast asks the user to order again and nothing is sent. A successful reply continues in
     * onDataRequestSucceed.
     */
    private void requestOrderCreation() {
        boolean valid = DateUtils.isBeforeDeadline(carBean.priceDeadTime);
        if (valid == true) {
            requestData(new DailyOrderRequest(this, orderCreation));
        } else {
            ToastUtils.show("下单超时请重新下单");
        }
    }

    /**
     * Converts each route segment into a tour entry for the order, parsing the string ids and tour
     * type to ints. A missing tourHour defaults to 10. The end city follows the same isToCity rule
     * as fillOrderSummary, so a same-city day ends where it started.
     */
    private void buildOrderTourList() {
        final ArrayList<BusTayRouteBean> orderTourVOS = new ArrayList<>();
        ArrayList<BusTayRouteBase> itemDate = params.busTayRouteBases;
        for (int i = 0; i < itemDate.size(); i++) {
            BusTayRouteBean bean = new BusTayRouteBean();
            bean.tourType = Integer.parseInt(itemDate.get(i).tourType);
            bean.tourHour = Integer.parseInt(itemDate.get(i).tourHour == null ? "10" : itemDate.get(i).tourHour);
            bean.serviceDate = itemDate.get(i).serviceDate;
            bean.startCityId = Integer.parseInt(itemDate.get(i).startCityId);
            bean.startCityName = itemDate.get(i).cityName;
            bean.endCityId = Integer.parseInt(itemDate.get(i).isToCity == true ? itemDate.get(i).endCityId : itemDate.get(i).startCityId);
            bean.endCityName = itemDate.get(i).isToCity == true ? itemDate.get(i).toCityName : itemDate.get(i).cityName;
            orderTourVOS.add(bean);
        }
        orderCreation.orderTourVOList = orderTourVOS;
    }

    /**
     * Both car views open the picker. With a car already chosen, the cached list is shown at once;
     * otherwise the list is fetched first, and the popup opens from the price reply.
     */
    @OnClick({R.id.car_info_View, R.id.car_viewlayout})
    public void onViewCarListClck(View view) {
        switch (view.getId()) {
            case R.id.car_viewlayout:
            case R.id.car_info_View:
                if (carChosen == true) {
                    showCarListPopup();
                } else {
                    requestCarList();
                }
                break;
        }
    }

    /**
     * Only the time of day is picked, starting at the current hour and minute; the date is always
     * the trip start date. Choosing a time sets the label, serviceTime and serviceTimeChosen, then
     * dismisses the picker.
     */
    private void showTimePicker() {
        final Calendar calendar = Calendar.getInstance();
        final TimePicker picker;
        picker = new TimePicker(activity, 0);
        picker.setTitleText("请选择上车时间");
        picker.setTopBackgroundColor(ContextCompat.getColor(this, R.color.white));
        picker.setTitleTextColor(ContextCompat.getColor(this, R.color.basic_black));
        picker.setCancelTextColor(ContextCompat.getColor(this, R.color.zhucolor));
        picker.setSubmitTextColor(ContextCompat.getColor(this, R.color.zhucolor));
        picker.setSelectedItem(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override //选择时间的回调
            public void onTimePicked(String hour, String minute) {
                //得到时，分
                cartimeName.setText(params.busAllInfoBase.chooseDateBean.start_date + " " + hour + "时" + minute + "分");
                serviceTimeChosen = true;
                // With hour "09" and minute "30" this gives start_date + " 09:30:00", while the label
                // reads "09时30分".
                serviceTime = params.busAllInfoBase.chooseDateBean.start_date + " " + hour + ":" + minute + ":00";
                picker.dismiss();
            }
        });
        picker.show();
    }

    /**
     * Reached through the permission proxy when request 1 is granted. The picked contact comes
     * back to onActivityResult with request code 1.
     */
    @PermissionGrant(1)
    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    /**
     * Handles only a successful contact pick. Index 0 of the returned array fills the name field
     * and index 1 the phone field. The fields are filled only if either value is non-empty, into
     * the row chosen by contactIndex, with the cursor moved to the end of each field.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && 1 == reqCode) {
            String[] contact = PhoneInfo.getPhoneContacts(this, data
                    .getData());
            if (!TextUtils.isEmpty(contact[1]) || !TextUtils.isEmpty(contact[0])) {
                switch (contactIndex) {
                    case 1:
                        edit1TextName.setText(contact[0]);
                        edit1EditPhone.setText(contact[1]);
                        edit1TextName.setSelection(contact[0].length());
                        edit1EditPhone.setSelection(contact[1].length());
                        break;
                    case 2:
                        edit2TextName.setText(contact[0]);
                        edit2EditPhone.setText(contact[1]);
                        edit2TextName.setSelection(contact[0].length());
                        edit2EditPhone.setSelection(contact[1].length());
                        break;
                    case 3:
                        edit3TextName.setText(contact[0]);
                        edit3EditPhone.setText(contact[1]);
                        edit3TextName.setSelection(contact[0].length());
                        edit3EditPhone.setSelection(contact[1].length());
                        break;
                }
            }
        }
    }

    /**
     * Each toggle flips its flag, the selected state of its icon and its row's visibility
     * together. Code icons and labels open the area code screen for their row. Name-list buttons
     * record the row, then request the contacts permissions under request code 1, which the proxy
     * maps to pickContact.
     */
    @OnClick({R.id.car_info_luggage_button, R.id.next_text, R.id.imageclick_one, R.id.edit1_code_icon, R.id.edit1_city_code, R.id.edit1_text_name_list, R.id.imageclick_two, R.id.webtext, R.id.edit2_code_icon, R.id.edit2_city_code, R.id.edit2_text_name_list, R.id.edit3_code_icon, R.id.edit3_city_code, R.id.edit3_text_name_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Two fixed pages open in WebActivity: one from webtext and one from the luggage
            // button.
            case R.id.webtext:
                WebActivity.start(activity, "https://html.charter.example/capp/clause.html");
                break;
            case R.id.next_text:
                submitOrder();
                break;
            case R.id.car_info_luggage_button:
                WebActivity.start(activity, "https://html.charter.example/capp/luggage.html");
                break;
            case R.id.imageclick_one:
                urgentContactEnabled = !urgentContactEnabled;
                imageclickOne.setSelected(urgentContactEnabled);
                updateUrgentInfoVisibility();
                break;
            case R.id.imageclick_two:
                otherPersonEnabled = !otherPersonEnabled;
                imageclickTwo.setSelected(otherPersonEnabled);
                updateOtherPersonInfoVisibility();
                break;
            case R.id.edit1_code_icon:
            case R.id.edit1_city_code:
                openAreaCodeSelector(1);
                break;
            case R.id.edit1_text_name_list:
                contactIndex = 1;
                MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS);
                break;
            case R.id.edit2_code_icon:
            case R.id.edit2_city_code:
                openAreaCodeSelector(2);
                break;
            case R.id.edit2_text_name_list:
                contactIndex = 2;
                MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS);
                break;
            case R.id.edit3_code_icon:
            case R.id.edit3_city_code:
                openAreaCodeSelector(3);
                break;
            case R.id.edit3_text_name_list:
                contactIndex = 3;
                MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS);
                break;
        }
    }

    /**
     * Opens the time picker, the destinations screen for the trip city, or the coupon chooser,
     * which is given the current coupon list under "discontListData".
     */
    @OnClick({R.id.top_cartimeview, R.id.top_cartopdoiview, R.id.discont_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.top_cartimeview:
                showTimePicker();
                break;
            case R.id.top_cartopdoiview:
                Intent intent = new Intent(this, DestinationsActivity.class);
                intent.putExtra("city_Id", String.valueOf(params.busAllInfoBase.city.cityId));
                startActivity(intent);
                break;
            case R.id.discont_layout:
                Intent discontSel = new Intent(activity, SelectDiscontActivity.class);
                Bundle discontSelBundle = new Bundle();
                discontSelBundle.putSerializable("discontListData", discontList);
                discontSel.putExtras(discontSelBundle);
                startActivity(discontSel);
                break;
        }
    }

    /**
     * A separate no-argument handler, bound by a numeric view id, that only shows the phone popup.
     */
    @OnClick(2131362212)
    public void onViewClick() {
        new PopupWindowphone(activity).showAsDropDown();
    }

    /**
     * Expects the extras "params", "carBean" and "carList". All three must be read before
     * fillOrderSummary, which renders from them and starts the SIM and coupon requests.
     */
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        isConstraintExit(true);
        final Bundle params = getIntent().getExtras();
        this.params = (Params) params.getSerializable("params");
        carBean = (CarBean) params.getSerializable("carBean");
        carList = (CarList) params.getSerializable("carList");
        fillOrderSummary();
    }

    /**
     * Serializable carrier passed in the intent bundle under "params". It holds trip-wide info
     * plus the ordered route segments; the first segment gives the start city and the last decides
     * the destination.
     */
    public static class Params implements Serializable {
        public BusAllInfoBase busAllInfoBase;
        public ArrayList<BusTayRouteBase> busTayRouteBases;
    }

    /**
     * Runs the base handling first. For an order request whose errorState is not -3, the response
     * text is passed to DescChecker.isValid when it is non-empty. Every other failure, including
     * any non-order request, shows a no-network toast.
     */
    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        if ((request instanceof DailyOrderRequest) && (error.errorState != -3)) {
            final String reqData = request.getData().toString();
            if (!TextUtils.isEmpty(reqData)) DescChecker.isValid(request.getData().toString());
        } else {
            ToastUtils.show("无网络连接");
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        // On success, opens PayActivity with the returned order id, the actual price and a fixed
        // 3, then closes this screen. On failure, shows the server's desc if there is one. Any
        // exception while reading the reply shows a generic order-failed toast.
        if (request instanceof DailyOrderRequest) {
            try {
                RequesMessage repsonse = (RequesMessage) request.getData();
                if (repsonse.success) {
                    Intent intent = new Intent(this, PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("params", new OrderPayInfoBean(Long.valueOf(repsonse.getData().getOrderId()), Double.valueOf(repsonse.getData().getPricePayActual()), 3));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(repsonse.desc)) {
                        ToastUtils.show(repsonse.desc);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("下单失败");
            }
            return;
        }
        // A fresh car list replaces the old one and opens the picker straight away.
        if (request instanceof CharterPriceRequest) {
            carList = (CarList) request.getData();
            showCarListPopup();
            return;
        }
        // The SIM reply is JSON text: simCardSupport true shows simLayout and false hides it. A
        // parse error leaves the layout unchanged.
        if (request instanceof SimCityRequest) {
            String getSimSupport = (String) request.getData();
            try {
                JSONObject objectSim = new JSONObject(getSimSupport);
                simLayout.setVisibility(objectSim.getBoolean("simCardSupport") ? View.VISIBLE : View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
            //请求优惠
        } else if (request instanceof HighestCouponRequest2) {
            // Only the first highest-marker entry is applied; an empty or null list clears the
            // coupon through showDiscount(null).
            discontList = ((HighestCouponRequest2) request).getData();
            if (discontList.getHighestMarker() != null && discontList.getHighestMarker().size() > 0) {
                showDiscount((DiscontItemBean) discontList.getHighestMarker().get(0));
            } else {
                showDiscount(null);
            }
        }
    }

    /**
     * Types other than the four handled below are ignored.
     */
    @Override
    public void onEvent(EventAction event) {
        switch (event.getType()) {
            case CHOOSE_POI_BACK:
                // Setting pickupPoiChosen here is what lets submitOrder read pickupPoi.
                pickupPoi = (PoiBean) event.getData();
                pickupPoiChosen = true;
                carpoiName.setText(pickupPoi.placeName);
                break;
            case ORDER_DAY_SUCCEED:
                finish();
                break;
            // With areaCodeTarget at 0 (selector never opened) or 1, the code lands in the main
            // contact row.
            case CITY_AREA_CODE:
                final AreaCodeBase areaCode = (AreaCodeBase) event.getData();
                // the area code goes to the contact row that opened the selector
                switch (areaCodeTarget) {
                    case 2:
                        edit2CityCode.setText("+" + areaCode.areaCode);
                        break;
                    case 3:
                        edit3CityCode.setText("+" + areaCode.areaCode);
                        break;
                    default:
                        edit1CityCode.setText("+" + areaCode.areaCode);
                        break;
                }
                break;

            // A coupon list delivered by event replaces discontList, and its first highest-marker
            // entry becomes the applied coupon, as with the coupon reply.
            case DISCONT_ITEM_CLICK_TWO:
                discontList = (DiscontOrderListBean) event.getData();
                if (discontList.getHighestMarker() != null && discontList.getHighestMarker().size() > 0) {
                    showDiscount((DiscontItemBean) discontList.getHighestMarker().get(0));
                } else {
                    showDiscount(null);
                }
                break;
        }
    }
}
