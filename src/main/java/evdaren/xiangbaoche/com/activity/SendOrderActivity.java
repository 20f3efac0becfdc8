/*
 * Collects contact details for a drop-off trip between a chosen place and an airport, builds a
 * DropOffOrderCreation from the trip picked earlier, submits it and hands the created order to
 * payment. onCreate reads a Params bundle, fills the summary views and prefills the order's trip
 * fields. Clicks then gather the booking contact, an optional urgent contact and an optional
 * passenger, each with an area code from AreaCodeActivity and optionally a name and phone from the
 * device contacts. Area codes and coupon changes come back through onEvent, and contacts arrive
 * through a permission grant followed by onActivityResult. Pressing next validates the rows,
 * rebuilds the order and sends DropOffOrderRequest only while the car price is still valid; on
 * success PayActivity starts and this screen closes.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import api.request.SimCityRequest;
import api.request.DropOffOrderRequest;

import java.io.Serializable;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.Ariports;
import evdaren.xiangbaoche.com.data.bean.CarBean;
import evdaren.xiangbaoche.com.data.bean.CarList;
import evdaren.xiangbaoche.com.data.bean.DiscontItemBean;
import evdaren.xiangbaoche.com.data.bean.DiscontOrderListBean;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.PersonCountBese;
import evdaren.xiangbaoche.com.data.bean.PhoneInfo;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.hostbean.DropOffOrderCreation;
import evdaren.xiangbaoche.com.data.hostbean.Poi;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.PriceViewUtils;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.widget.PopupWindowphone;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SendOrderActivity extends BaseActivity {


    /**
     * Holds the trip choices made on the previous screen, read from the "params" extra in
     * onCreate. Because it is Serializable, every bean it holds must also be serializable for the
     * Intent to carry it. discontOrderListBean is the only field replaced later, by the
     * DISCONT_ITEM_CLICK_TWO event.
     */
    public static class Params implements Serializable {
        public PersonCountBese personCountBese;
        public Ariports ariports;
        public PoiBean endPoiBean;
        public CarList carList;
        public CarBean carBean;
        public String time;
        public DiscontOrderListBean discontOrderListBean;

        public Params(PersonCountBese personCountBese, Ariports ariports, PoiBean endPoiBean,
            CarList carList,
            CarBean carBean,
            String time,DiscontOrderListBean discontOrderListBean) {
            this.personCountBese = personCountBese;
            this.ariports = ariports;
            this.endPoiBean = endPoiBean;
            this.carList = carList;
            this.carBean = carBean;
            this.time = time;
            this.discontOrderListBean = discontOrderListBean;
        }
    }

    @BindView(R.id.bottom_View)
    RelativeLayout bottomView;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.get_to)
    TextView getTo;
    @BindView(R.id.doninfo)
    TextView doninfo;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.car)
    TextView car;
    @BindView(R.id.car_xingli_info)
    TextView carXingliInfo;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.info_edit_one)
    LinearLayout infoEditOne;
    @BindView(R.id.imageclick_one)
    ImageView imageclickOne;
    @BindView(R.id.edit1_city_code)
    TextView edit1CityCode;
    @BindView(R.id.edit1_code_icon)
    ImageView edit1CodeIcon;
    @BindView(R.id.edit1_edit_phone)
    EditText edit1EditPhone;
    @BindView(R.id.edit1_text_name)
    EditText edit1TextName;
    @BindView(R.id.edit1_text_name_list)
    TextView edit1TextNameList;
    @BindView(R.id.info_edit_two)
    LinearLayout infoEditTwo;
    @BindView(R.id.imageclick_two)
    ImageView imageclickTwo;
    @BindView(R.id.touserinfo)
    EditText touserinfo;
    @BindView(R.id.edit2_city_code)
    TextView edit2CityCode;
    @BindView(R.id.edit2_code_icon)
    ImageView edit2CodeIcon;
    @BindView(R.id.edit2_edit_phone)
    EditText edit2EditPhone;
    @BindView(R.id.edit2_text_name)
    EditText edit2TextName;
    @BindView(R.id.edit2_text_name_list)
    TextView edit2TextNameList;
    @BindView(R.id.wxtext)
    EditText wxtext;
    @BindView(R.id.info_edit_three)
    LinearLayout infoEditThree;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.sim_orders_layout)
    LinearLayout simLayout;
    @BindView(R.id.edit3_city_code)
    TextView edit3CityCode;
    @BindView(R.id.edit3_code_icon)
    ImageView edit3CodeIcon;
    @BindView(R.id.edit3_edit_phone)
    EditText edit3EditPhone;
    @BindView(R.id.edit3_text_name)
    EditText edit3TextName;
    @BindView(R.id.edit3_text_name_list)
    TextView edit3TextNameList;
    @BindView(R.id.order_scrollview)
    ScrollView orderScrollview;

    /**
     * Set once in onCreate and must hold all its nested beans before bindOrderInfo runs, since
     * their fields are dereferenced directly.
     */
    private Params params;

    /**
     * Toggled by imageclick_one; while true, the urgent-contact row is shown and must be fully
     * filled before an order is sent.
     */
    private boolean urgentContactExpanded;
    @BindView(R.id.discont_layout)
    LinearLayout discontLayout;
    @BindView(R.id.discont_text)
    TextView discontText;
    @BindView(R.id.discont_money_text)
    TextView discontTextMoney;
    /**
     * Toggled by imageclick_two; while true, the passenger row is shown, must be filled, and is
     * sent as orderForSomeoneElse.
     */
    private boolean passengerExpanded = false;
    /**
     * Set before the contacts permission request, so that onActivityResult knows which row
     * receives the picked name and phone.
     */
    private int contactIndex;                               //1,2,3
    /**
     * The row whose area-code label the next CITY_AREA_CODE event updates; openAreaCodePicker sets
     * it to 1, 2 or 3. The initial 0 matches no row, so such an event arriving before any pick
     * changes nothing.
     */
    private int cityCodeIndex = 0;

    /**
     * The request body, created in onCreate and prefilled with trip data. It is rebuilt from
     * scratch on each next click, so fields from an earlier attempt, such as a since-collapsed
     * urgent contact, are not sent again.
     */
    private DropOffOrderCreation orderCreation;

    /**
     * Reached through the permission proxy once request code 1 is granted. It opens the system
     * contact picker with request code 1, and onActivityResult routes the result by contactIndex.
     */
    @PermissionGrant(1)
    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    /**
     * Request code for AreaCodeActivity. onActivityResult acts only on code 1, and area codes are
     * applied in onEvent's CITY_AREA_CODE case instead.
     */
    private final int requestCode = 101;

    /**
     * Records which row asked before launching the picker, so the later area-code event lands in
     * that row.
     */
    private void openAreaCodePicker(int index) {
        cityCodeIndex = index;
        Intent intent = new Intent(this, AreaCodeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The coupon chosen for the order, or null for none. When next is pressed, its account coupon
     * id and coupon code are copied into the request.
     */
    private DiscontItemBean selectedDiscont;

    /**
     * Stores the coupon and lets PriceViewUtils redraw the discount label, the total and the
     * discount amount against the car's price label. Callers pass null when no coupon applies.
     */
    private void applyDiscont(DiscontItemBean item) {
        selectedDiscont = item;
        PriceViewUtils
            .setDiscountView(discontText, moneyText, discontTextMoney, item, params.carBean.priceLabel);
    }

    /**
     * Fills the trip summary and asks SimCityRequest about the airport's city. It then prefills
     * the order and preselects the first entry of the highest-marker coupon list.
     */
    private void bindOrderInfo() {
        String time = DateUtils.formatDisplayTime(params.time);
        this.time.setText(time);
        start.setText(params.endPoiBean.placeName);
        getTo.setText(params.ariports.name);
        doninfo.setText(params.endPoiBean.placeAddress);
        // Children are shown only when there are any: 2 adults and 0 children gives "人数 2", while
        // 2 adults and 1 child gives "人数 2 + 儿童1".
        count.setText("人数 " + params.personCountBese.adult
            + (params.personCountBese.children == 0 ? "" : " + 儿童" + params.personCountBese.children));
        car.setText(params.carBean.carDesc);
        moneyText.setText("¥ " + params.carBean.price);
        carXingliInfo.setText("最多可携带行李数 " + params.carBean.maxCapOfLuggage + "件");
        requestData(new SimCityRequest(activity, String.valueOf(params.ariports.cityId)));

        // Needs orderCreation to exist already, which onCreate ensures before calling this method.
        fillOrderCreation();

        // A null or empty list means no coupon, so the discount views are reset with null.
        if (params.discontOrderListBean.getHighestMarker() != null
            && params.discontOrderListBean.getHighestMarker().size() > 0) {
            DiscontItemBean item = params.discontOrderListBean.getHighestMarker().get(0);
            applyDiscont(item);
        }else {
            applyDiscont(null);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_send;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact-picker result (code 1) is handled here; cancelled picks and other
        // request codes do nothing.
        if (resultCode == Activity.RESULT_OK && 1 == requestCode) {
            // 获得联系人信息 (name[0] + phone[1])
            String[] contact = PhoneInfo.getPhoneContacts(this, data.getData());
            // The pick is applied if either the name or the phone is present, and the cursor moves
            // to the end of each filled text. A contactIndex outside 1 to 3 changes nothing.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);

        // Expects the caller to put a Params under the "params" extra. orderCreation must be
        // created before bindOrderInfo, because that method writes into it.
        params = (Params) (getIntent().getExtras().getSerializable("params"));
        orderCreation = new DropOffOrderCreation();
        bindOrderInfo();

    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        // For order requests, any errorState other than -3 passes the response text to
        // DescChecker. errorState -3, and errors from any other request such as SimCityRequest,
        // show the no-network toast.
        if (request instanceof DropOffOrderRequest && error.errorState != -3) {
            if (!TextUtils.isEmpty(request.getData().toString())) {
                DescChecker.isValid(request.getData().toString());
            }
        } else {
            ToastUtils.show("无网络连接");
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        // A created order moves on to PayActivity carrying its id and actual pay price, and this
        // screen finishes so it leaves the back stack.
        if (request instanceof DropOffOrderRequest) {
            try {
                RequesMessage requesMessage = (RequesMessage) request.getData();
                if (requesMessage.success) {
                    Intent intent = new Intent(this, PayActivity.class);
                    Bundle bundle = new Bundle();
                    // Any exception while reading the response, including a failed cast or number
                    // conversion, lands in the catch below and shows the order-failed toast.
                    OrderPayInfoBean orderPayInfoBean = new OrderPayInfoBean(
                            Long.valueOf(requesMessage.getData().getOrderId()),
                            Double.valueOf(requesMessage.getData().getPricePayActual()),
                            2);
                    bundle.putSerializable("params", orderPayInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    if (!TextUtils.isEmpty(requesMessage.desc)) {
                        ToastUtils.show(requesMessage.desc);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("下单失败");
            }

        } else if (request instanceof SimCityRequest) {
            String resultString = (String) request.getData();
            try {
                JSONObject object = new JSONObject(resultString);
                // simCardSupport decides whether the SIM order section is shown. A missing key or
                // bad JSON throws JSONException and leaves the section's visibility unchanged.
                simLayout.setVisibility(object.getBoolean("simCardSupport") ? View.VISIBLE : View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * ORDER_DAY_SUCCEED closes this screen. CITY_AREA_CODE writes the chosen code into the row
     * named by cityCodeIndex, and DISCONT_ITEM_CLICK_TWO swaps in a new coupon list and reapplies
     * its first highest-marker entry.
     */
    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        switch (eventAction.getType()) {
            case ORDER_DAY_SUCCEED:
                finish();
                break;
            case CITY_AREA_CODE:
                AreaCodeBase areaCodeBase = (AreaCodeBase) eventAction.getData();
                switch (cityCodeIndex) {
                    case 1:
                        // Area code 86 is shown as "+86"; the next-button handler later strips the
                        // "+" with substring(1).
                        edit1CityCode.setText("+" + areaCodeBase.areaCode);
                        break;
                    case 2:
                        edit2CityCode.setText("+" + areaCodeBase.areaCode);
                        break;
                    case 3:
                        edit3CityCode.setText("+" + areaCodeBase.areaCode);
                        break;
                }
                break;
            case DISCONT_ITEM_CLICK_TWO:
                params.discontOrderListBean = (DiscontOrderListBean) eventAction.getData();
                if (params.discontOrderListBean.getHighestMarker() != null
                    && params.discontOrderListBean.getHighestMarker().size() > 0) {
                    DiscontItemBean item = params.discontOrderListBean.getHighestMarker().get(0);
                    applyDiscont(item);
                }else {
                    applyDiscont(null);
                }
                break;
        }
    }

    @OnClick(R.id.header_right_order)
    public void onViewClick() {
        PopupWindowphone popupWindow = new PopupWindowphone(activity);
        popupWindow.showAsDropDown();
    }

    /**
     * The header's back button closes the screen, and nothing entered is kept.
     */
    @OnClick(R.id.header_left_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * A single dispatcher handles the page's clickable views. In each row, the area-code label and
     * its icon open the same picker. Each name-list button sets contactIndex and then requests the
     * contacts permissions with code 1, which the proxy turns into pickContact when granted.
     */
    @OnClick({R.id.discont_layout,R.id.edit1_city_code, R.id.edit1_code_icon, R.id.edit1_text_name_list,
        R.id.edit2_city_code, R.id.edit2_code_icon, R.id.edit2_text_name_list,
        R.id.edit3_city_code, R.id.edit3_code_icon, R.id.edit3_text_name_list,
        R.id.imageclick_one, R.id.imageclick_two, R.id.next_text, R.id.webtext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens coupon selection with the current list under "discontListData". onEvent's
            // DISCONT_ITEM_CLICK_TWO case replaces that list and reapplies the discount.
            case R.id.discont_layout:
                Intent intent = new Intent(activity, SelectDiscontActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("discontListData",params.discontOrderListBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.edit1_city_code:
                openAreaCodePicker(1);
                break;
            case R.id.edit1_code_icon:
                openAreaCodePicker(1);
                break;
            case R.id.edit1_text_name_list:
                contactIndex = 1;
                MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_CONTACTS);
                break;
            case R.id.edit2_city_code:
                openAreaCodePicker(2);
                break;
            case R.id.edit2_code_icon:
                openAreaCodePicker(2);
                break;
            case R.id.edit2_text_name_list:
                contactIndex = 2;
                MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_CONTACTS);
                break;
            case R.id.edit3_city_code:
                openAreaCodePicker(3);
                break;
            case R.id.edit3_code_icon:
                openAreaCodePicker(3);
                break;
            case R.id.edit3_text_name_list:
                contactIndex = 3;
                MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_CONTACTS);
                break;
            // The toggle state drives both the arrow's selected look and the section's visibility.
            case R.id.imageclick_one:
                urgentContactExpanded = !urgentContactExpanded;
                imageclickOne.setSelected(urgentContactExpanded);
                updateUrgentSection();
                break;
            case R.id.imageclick_two:
                passengerExpanded = !passengerExpanded;
                imageclickTwo.setSelected(passengerExpanded);
                updatePassengerSection();
                break;
            // The booking contact's name and phone are required. The area-code label must be "+"
            // followed by digits: substring(1) drops the "+" for validation, and Integer.parseInt
            // below turns the rest into contactAreaCode, e.g. "+86" becomes 86.
            case R.id.next_text:
                if (!TextUtils.isEmpty(edit1TextName.getText().toString())
                    && !TextUtils.isEmpty(edit1EditPhone.getText().toString())) {
                    if (!PhoneUtils
                        .isValidNumber(activity, edit1EditPhone.getText().toString(), edit1CityCode.getText().toString().substring(1))) {
                        ToastUtils.show(getString(R.string.edit_phone_error_text_two));
                        return;
                    }

                    // Rebuilt so that urgent, passenger and coupon fields from an earlier attempt
                    // do not carry over; fillOrderCreation then restores the trip fields.
                    orderCreation = new DropOffOrderCreation();
                    fillOrderCreation();

                    // The urgent and passenger rows are checked only while expanded. An open row
                    // that is incomplete or has an invalid number stops the submission with a
                    // toast.
                    if (urgentContactExpanded) {
                        if (!TextUtils.isEmpty(edit2TextName.getText().toString())
                            && !TextUtils.isEmpty(edit2CityCode.getText().toString())
                            && !TextUtils.isEmpty(edit2EditPhone.getText().toString())) {
                            if (!PhoneUtils
                                .isValidNumber(activity, edit2EditPhone.getText().toString(), edit2CityCode.getText().toString().substring(1))) {
                                ToastUtils.show(getString(R.string.edit_phone_error_text_two));
                                return;
                            }
                            orderCreation.urgentContactName = edit2TextName.getText().toString();
                            // Unlike contactAreaCode, the urgent and passenger area codes stay as
                            // strings, with the "+" removed.
                            orderCreation.urgentContactAreaCode = edit2CityCode.getText().toString()
                                .substring(1, edit2CityCode.getText().toString().length());
                            orderCreation.urgentContactMobile = edit2EditPhone.getText().toString();
                        } else {
                            ToastUtils.show("紧急联系人信息填写不完整");
                            return;
                        }
                    }

                    if (passengerExpanded) {
                        if (!TextUtils.isEmpty(edit3TextName.getText().toString())
                            && !TextUtils.isEmpty(edit3CityCode.getText().toString())
                            && !TextUtils.isEmpty(edit3EditPhone.getText().toString())) {
                            if (!PhoneUtils
                                .isValidNumber(activity, edit3EditPhone.getText().toString(), edit3CityCode.getText().toString().substring(1))) {
                                ToastUtils.show("请输入正确的手机号");
                                return;
                            }
                            orderCreation.passengerName = edit3TextName.getText().toString();
                            orderCreation.passengerAreaCode = edit3CityCode.getText().toString()
                                .substring(1, edit3CityCode.getText().toString().length());
                            orderCreation.passengerMobile = edit3EditPhone.getText().toString();
                        } else {
                            ToastUtils.show("替他人预定人信息填写不完整");
                            return;
                        }
                    }

                    // Without a coupon, the coupon fields stay unset on the fresh request.
                    if (selectedDiscont!=null){
                        orderCreation.accountCouponId = selectedDiscont.getAccountCouponId();
                        orderCreation.couponId = selectedDiscont.getCouponCode();
                    }

                    // orderForSomeoneElse follows whether the passenger row is open.
                    orderCreation.orderForSomeoneElse = passengerExpanded;

                    orderCreation.contactName = edit1TextName.getText().toString();
                    orderCreation.contactAreaCode = Integer.parseInt(edit1CityCode.getText().toString()
                        .substring(1, edit1CityCode.getText().toString().length()));
                    orderCreation.contactMobile = edit1EditPhone.getText().toString();
                    orderCreation.wechatAccount = wxtext.getText().toString();
                    orderCreation.userRemark = touserinfo.getText().toString();

                    submitOrder();


                } else {
                    ToastUtils.show("信息填写不完整");
                }
                break;
            case R.id.webtext:
                WebActivity.start(activity, "https://html.travel-clause.example/capp/clause.html");
                break;
        }
    }

    private void updateUrgentSection() {
        if (urgentContactExpanded) {
            infoEditTwo.setVisibility(View.VISIBLE);
        } else {
            infoEditTwo.setVisibility(View.GONE);
        }
    }

    private void updatePassengerSection() {
        if (passengerExpanded) {
            infoEditThree.setVisibility(View.VISIBLE);
        } else {
            infoEditThree.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the order only while the car's priceDeadTime has not passed; otherwise a toast asks
     * the user to order again and nothing is sent.
     */
    private void submitOrder() {
        //提交下单请求
        if (DateUtils.isNotExpired(params.carBean.priceDeadTime)) {
            requestData(new DropOffOrderRequest(this, orderCreation));
        } else {
            ToastUtils.show("下单超时请重新下单");
        }
    }

    /**
     * Copies trip data from params into orderCreation: airport, city, region, car and price
     * snapshot, service place, passenger counts and fees. The contact fields are left for the
     * next-button handler to fill.
     */
    private void fillOrderCreation() {
        // Start, end and service time all get params.time with ":00" appended as seconds, so a
        // time ending in minutes such as 09:30 is sent as 09:30:00.
        orderCreation.serviceStartDate = params.time + ":00";
        orderCreation.serviceEndDate = params.time + ":00";
        orderCreation.airportCode = params.ariports.code;
        orderCreation.airportName = params.ariports.name;
        orderCreation.serviceTime = params.time + ":00";

        // Both airport address fields hold the city name and the airport name joined by a space.
        orderCreation.airportAddress = params.ariports.cityName + " " + params.ariports.name;
        orderCreation.airportAddressDetails = params.ariports.cityName + " " + params.ariports.name;

        orderCreation.priceSnapshotId = params.carBean.priceId;

        orderCreation.continentId = params.ariports.continentId;
        orderCreation.continentName = params.ariports.continentName;
        orderCreation.countryId = params.ariports.countryId;
        orderCreation.countryName = params.ariports.countryName;


        // The luggage count sent is the car's maximum capacity, not a number the user enters.
        orderCreation.luggageNum = params.carBean.maxCapOfLuggage;

        orderCreation.cityId = params.ariports.cityId;
        orderCreation.cityName = params.ariports.cityName;

        orderCreation.carTypeId = params.carBean.carTypeId;
        orderCreation.carTypeName = params.carBean.carDesc;

        orderCreation.carDescription = params.carBean.models;

        // location must contain at least two comma-separated parts. The first and second become
        // the airport Poi, in the same argument order as placeLat and placeLng below.
        String[] airportPoi = params.ariports.location.split(",");
        orderCreation.airportAddressPoi = new Poi(airportPoi[0], airportPoi[1]);

        orderCreation.serviceAddressPoi = new Poi(params.endPoiBean.placeLat, params.endPoiBean.placeLng);
        orderCreation.serviceAddress = params.endPoiBean.placeName;
        orderCreation.serviceAddressDetails = params.endPoiBean.placeAddress;

        orderCreation.assistCheckIn = false;
        orderCreation.carName = params.carBean.carName;
        orderCreation.orderPriceC = String.valueOf(params.carBean.price);
        // pricePayActual keeps only the integer part of the price (e.g. 199.9 becomes 199), while
        // orderPriceC keeps the full value as text.
        orderCreation.pricePayActual = params.carBean.price.intValue();
        orderCreation.serviceDistance = params.carList.distance;
        // Check-in assistance is off and its fee is zero. The child-seat fee comes from the car
        // list's additional service prices.
        orderCreation.checkInFee = 0;
        orderCreation.adultNum = params.personCountBese.adult;
        orderCreation.childNum = params.personCountBese.children;
        orderCreation.priceSnapshotSign = params.carBean.priceSign;
        orderCreation.childSeatsFee = String.valueOf(params.carList.additionalServicePrice.childSeatPrice);

    }
}
