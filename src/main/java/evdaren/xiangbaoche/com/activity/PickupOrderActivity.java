/*
 * Drives the airport pickup order form. onCreate reads a serialized Params from the intent under
 * "params" and fills the labels from its flight, destination, passenger count and car. It also
 * copies the same data into a PickupOrderCreation, starts a SimCityRequest that shows or hides the
 * SIM row, and applies the first highest-marker coupon. Area-code picking and contact picking
 * finish later, so areaCode and selectContent record which input row (1 to 3) the result belongs
 * to. Next validates the rows, copies them into orderCreation and sends a PickupOrderRequest if
 * the price has not expired. Success opens PayActivity and closes this screen. EventBus events
 * update the area code or the coupon, or close the screen.
 */
package evdaren.xiangbaoche.com.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import api.request.PickupOrderRequest;

import java.io.Serializable;
import java.text.ParseException;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.CarBean;
import evdaren.xiangbaoche.com.data.bean.CarList;
import evdaren.xiangbaoche.com.data.bean.DiscontItemBean;
import evdaren.xiangbaoche.com.data.bean.DiscontOrderListBean;
import evdaren.xiangbaoche.com.data.bean.FlightBean;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.PersonCountBese;
import evdaren.xiangbaoche.com.data.bean.PhoneInfo;
import evdaren.xiangbaoche.com.data.bean.PoiBean;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.hostbean.PickupOrderCreation;
import evdaren.xiangbaoche.com.data.hostbean.Poi;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.utils.PriceViewUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.PopupWindowphone;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**用车下单 界面*/
public class PickupOrderActivity extends BaseActivity {

    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.get_to)
    TextView getTo;
    @BindView(R.id.doninfo)
    TextView doninfo;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.flightinfo)
    TextView flightInfo;
    /**
     * Rows are numbered 1 to 3 throughout. Row 1 (edit1_*) is the ordering contact, row 2
     * (infoEditTwo) is the emergency contact, and row 3 (infoEditThree) is the passenger booked
     * for someone else. City-code views hold "+" plus the code, and the submit path strips the "+"
     * with substring(1).
     */
    @BindView(R.id.edit1_city_code)
    TextView edit1CityCode;
    @BindView(R.id.edit1_code_icon)
    ImageView edit1CodeIcon;
    @BindView(R.id.edit1_edit_phone)
    EditText edit1EditPhone;
    @BindView(R.id.edit1_text_name)
    EditText edit1TextName;
    @BindView(R.id.imageclick_one)
    ImageView imageclickOne;
    @BindView(R.id.info_edit_one)
    LinearLayout infoEditOne;
    @BindView(R.id.edit1_text_name_list)
    TextView edit1TextNameList;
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
    @BindView(R.id.info_edit_two)
    LinearLayout infoEditTwo;
    @BindView(R.id.imageclick_two)
    ImageView imageclickTwo;
    @BindView(R.id.info_edit_three)
    LinearLayout infoEditThree;
    @BindView(R.id.next_text)
    TextView nextText;
    /**
     * Hidden or shown only by the SimCityRequest result in onDataRequestSucceed.
     */
    @BindView(R.id.sim_orders_layout)
    LinearLayout simLayout;
    @BindView(R.id.bottom_View)
    RelativeLayout bottomView;
    @BindView(R.id.car_xingli_info)
    TextView carXingliInfo;
    @BindView(R.id.order_scrollview)
    ScrollView orderScrollview;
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
    @BindView(R.id.discont_text)
    TextView discontText;
    @BindView(R.id.discont_layout)
    LinearLayout discontLayout;
    @BindView(R.id.discont_money_text)
    TextView discontTextMoney;
    @BindView(R.id.touserinfo)
    EditText touserinfo;
    @BindView(R.id.wxtext)
    EditText wxtext;
    @BindView(R.id.car)
    TextView car;
    @BindView(R.id.money_text)
    TextView moneyText;

    /**传递过来的信息参数**/
    private  Params params;
    /**
     * Created once in onCreate and filled from params by fillOrderCreation. On every Next tap, its
     * contact, passenger and coupon fields are overwritten before submitOrder, so the same
     * instance is reused across attempts.
     */
    private  PickupOrderCreation orderCreation;
    //是否选择他人下单标志
    private boolean chooseMyself = false;
    //是否选择紧急联系人标志
    private boolean chooseEmergency = false;
    //区号的选择
    private final int requestCode  = 101;
    //选择区号的输入行，0为不选
    private int areaCode = 0;
    /**
     * Coupon currently applied, or null for none. It is set only by applyDiscont and read when
     * Next copies coupon ids into orderCreation.
     */
    private DiscontItemBean discontItemBean;
    /**
     * Row (1 to 3) that the next picked contact fills. onActivityResult ignores the result while
     * this is 0.
     */
    private int selectContent =0;

    /**
     * The row is stored before the permission request because the contact arrives asynchronously
     * in onActivityResult, which reads selectContent. Permission request code 1 is the code the
     * generated proxy maps to pickContact.
     */
    private void openContact(int selectcontent)
    {
        // 打开通讯录
        selectContent=selectcontent;
        MPermissions.requestPermissions(this, 1, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);

    }
    /**
     * Runs through the permission proxy once both contact permissions are granted. The picker is
     * started with activity request code 1, the only code onActivityResult handles.
     */
    @PermissionGrant(1)
    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);
    }
    @Override
    public int getContentViewId()
    {
        return R.layout.activity_order_pickup;
    }
    //区号选择跳转
    private void selectCode(int num)
    {
        // onActivityResult does not handle request code 101. The chosen code is applied in
        // onEventMainThread on a CITY_AREA_CODE event, which uses areaCode to choose the row.
        areaCode = num;
        Intent intent  = new Intent(activity,AreaCodeActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact-picker result (code 1) is handled. Any other code or a
        // cancelled pick leaves the form unchanged.
        if (Activity.RESULT_OK == resultCode && 1 == requestCode) {
            Uri contactUri = data.getData();
            String[] contacts;
            // Index 0 is written into the name field and index 1 into the phone field. The row is
            // filled when either value is non-empty, so a contact with only a number still
            // replaces the name with an empty string.
            contacts = PhoneInfo.getPhoneContacts(this,contactUri);
            if(!TextUtils.isEmpty(contacts[1])||!TextUtils.isEmpty(contacts[0])){
               // setSelection moves the cursor to the end of each inserted text. Any other
               // selectContent value, such as 0, falls into default and changes nothing.
               switch (selectContent){
                   case 1:
                       edit1TextName.setText(contacts[0]);
                       edit1EditPhone.setText(contacts[1]);
                       edit1TextName.setSelection(contacts[0].length());
                       edit1EditPhone.setSelection(contacts[1].length());
                       break;
                   case 2:
                       edit2TextName.setText(contacts[0]);
                       edit2EditPhone.setText(contacts[1]);
                       edit2TextName.setSelection(contacts[0].length());
                       edit2EditPhone.setSelection(contacts[1].length());
                       break;
                   case 3:
                       edit3TextName.setText(contacts[0]);
                       edit3EditPhone.setText(contacts[1]);
                       edit3TextName.setSelection(contacts[0].length());
                       edit3EditPhone.setSelection(contacts[1].length());
                       break;
                   default:
                       break;
               }
            }

        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // The launching intent must carry a Params under "params", because fillOrderInfo
        // dereferences it at once. orderCreation is created before fillOrderInfo because that
        // method calls fillOrderCreation, which writes into it.
        params = (Params) getIntent().getExtras().getSerializable("params");
        //填充订单需要的数据
        orderCreation = new PickupOrderCreation();
        //填充界面through params
        fillOrderInfo();
    }

    //填充界面through params
    private void fillOrderInfo()
    {
        // Fills the labels first, then starts the SIM-support lookup without waiting for it,
        // builds orderCreation, and applies the first highest-marker coupon, or none if that list
        // is null or empty.
        String day = null;
        try {
            // If formatDate throws, day stays null and string concatenation prints it as "null" in
            // the time label.
            day = DateUtils.formatDate(params.flightBean.arrDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        time.setText(day+"   "+ DateUtils.formatTime(params.flightBean.arrTime));
        flightInfo.setText("航班："+params.flightBean.flightNo + "  " + params.flightBean.depCityName + " - " + params.flightBean.arrCityName);
        start.setText(params.flightBean.arrAirport);
        getTo.setText(params.airPortBean.placeName);
        doninfo.setText(params.airPortBean.placeAddress);
        // Children are shown only when non-zero. For example, adult 2 and children 0 gives "人数 2",
        // while adult 2 and children 1 gives "人数 2 + 儿童1".
        count.setText("人数 "+params.personCountBese.adult+(params.personCountBese.children==0?"":(" + 儿童"+params.personCountBese.children)));
        car.setText(params.carBean.carDesc);
        // applyDiscont later passes moneyText to PriceViewUtils.setDiscountView, so this base text
        // can be replaced by the discounted display.
        moneyText.setText("¥ " + params.carBean.price);
        carXingliInfo.setText("最多可携带行李数 " + params.carBean.maxCapOfLuggage + "件");

        //请求网络 确定该城市是否有sim卡订单
        requestData(new SimCityRequest(activity,String.valueOf(params.flightBean.arrCityId)));

        //填充下单需要的信息
        fillOrderCreation();

        //拿到优惠券信息
        if(params.discontListBean.getHighestMarker()!=null&&params.discontListBean.getHighestMarker().size()>0)
            applyDiscont(params.discontListBean.getHighestMarker().get(0));
        else
            //没有优惠券
            applyDiscont(null);


    }
    //下单
    private void submitOrder()
    {
        //提交订单，先判断订单是否超时
        if(DateUtils.isNotExpired(params.carBean.priceDeadTime)) {
            // The response comes back through onDataRequestSucceed or onDataRequestError, both of
            // which branch on PickupOrderRequest.
            requestData(new PickupOrderRequest(this, orderCreation));
        }else {
            ToastUtils.show("下单超时请重新下单");
        }
    }
    //填充下单需要的信息
    private void fillOrderCreation()
    {

        // The start city is taken from the departure side of the flight, while cityId, cityName
        // and the country fields below come from the arrival side.
        orderCreation.startCityId = params.flightBean.depCityId;
        orderCreation.startCityName = params.flightBean.depCityName;
        orderCreation.airportCode = params.flightBean.arrivalAirportCode;
        orderCreation.airportName = params.flightBean.arrAirport;
        orderCreation.luggageNum = params.carBean.maxCapOfLuggage;
        orderCreation.airportAddress = params.flightBean.arrAirport;
        orderCreation.airportAddressDetails = params.flightBean.arrAirport;
        orderCreation.airportTerminal = params.flightBean.arrTerminal;
        // serviceTime and flightLandTime are built identically: arrival date, one space, arrival
        // time.
        orderCreation.serviceTime = params.flightBean.arrDate + " " + params.flightBean.arrTime;
        orderCreation.continentId = params.flightBean.arr_continent_id;
        orderCreation.continentName = params.flightBean.arr_continent_name;
        orderCreation.countryId = params.flightBean.arr_country_id;
        orderCreation.countryName = params.flightBean.arr_country_name;
        orderCreation.countryId = params.flightBean.arr_country_id;
        orderCreation.cityId = params.flightBean.arrCityId;
        orderCreation.cityName = params.flightBean.arrCityName;

        orderCreation.flightNumber = params.flightBean.flightNo;
        orderCreation.flightLandTime = params.flightBean.arrDate + " " + params.flightBean.arrTime;
        // arrLocation must contain at least two comma-separated parts, or objects[1] throws. The
        // first part fills the same Poi slot that placeLat fills for desPoi below.
        String[] objects = params.flightBean.arrLocation.split(",");
        Poi objectpoi = new Poi(objects[0], objects[1]);
        orderCreation.airportAddressPoi = objectpoi;
        Poi desPoi = new Poi(params.airPortBean.placeLat, params.airPortBean.placeLng);
        orderCreation.destPoi = desPoi;

        orderCreation.destName = params.airPortBean.placeName;

        orderCreation.priceSnapshotId = params.carBean.priceId;
        orderCreation.serviceDistance = params.carList.distance;
        orderCreation.carTypeId = params.carBean.carTypeId;
        orderCreation.carTypeName = params.carBean.carDesc;
        orderCreation.carDescription = params.carBean.models;
        // intValue() drops any fractional part of the car price, so a price of 199.9 becomes 199
        // for both fields.
        orderCreation.orderPriceC = params.carBean.price.intValue();
        orderCreation.pricePayActual = params.carBean.price.intValue();
        orderCreation.carName = params.carBean.models;

        orderCreation.destAddress = params.airPortBean.placeAddress;
        // Always sent as false; no control on this screen changes it.
        orderCreation.pickupSign = false;

        orderCreation.adultNum = params.personCountBese.adult;
        orderCreation.childNum = params.personCountBese.children;

        orderCreation.priceSnapshotSign = params.carBean.priceSign;

        // The child-seat price from the car list is sent as its string form.
        orderCreation.childSeatsFee = String.valueOf(params.carList.additionalServicePrice.childSeatPrice);
    }
    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);

        // For the order request, errorState -3 is treated as no network. Any other state passes
        // the response text, when non-empty, to DescChecker.isValid. A failure of any other
        // request, such as the SIM lookup, shows the no-network toast.
        if(request instanceof  PickupOrderRequest)
        {
            //如果是用车下单的信息
            if(error.errorState != -3)
            {
                //服务器错误
                if(!TextUtils.isEmpty(request.getData().toString()))
                {
                    DescChecker.isValid(request.getData().toString());
                }
            }else {
                //网络出错
                ToastUtils.show("无网络连接");
            }
        }else {
            ToastUtils.show("无网络连接");
        }

    }
    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);

        if(request instanceof PickupOrderRequest)
        {
            //如果是用车下单
            try {
                // Any exception in this block, including the cast or the parsing of the order id
                // and price, is caught below and shows "下单失败".
                RequesMessage rqm = (RequesMessage) request.getData();
                if(rqm.success)
                {
                    //跳转付款界面
                    Intent intent = new Intent(this, PayActivity.class);
                    Bundle bundle = new Bundle();
                    // The pay screen receives the order id parsed as Long, the actual price parsed
                    // as Double, and the constant 1. finish() after startActivity removes this
                    // form from the back stack.
                    bundle.putSerializable("params",new OrderPayInfoBean(Long.valueOf(rqm.getData().getOrderId()),
                            Double.valueOf(rqm.getData().getPricePayActual()),1));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();

                }else {
                    //错误信息直接显示
                    if(!TextUtils.isEmpty(rqm.desc))
                    {
                        ToastUtils.show(rqm.desc);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show("下单失败");
            }

        }else if(request instanceof SimCityRequest)
        {
            //如果是sim卡订单
            String response = (String)request.getData();
            try {
                // The response must be a JSON object containing the boolean simCardSupport. If the
                // key is missing or the text is not JSON, a JSONException is caught and simLayout
                // keeps its current visibility.
                JSONObject jsonObject = new JSONObject(response);
                //如果是有sim卡
                if(jsonObject.getBoolean("simCardSupport"))
                {
                    //显示sim卡租用行
                    simLayout.setVisibility(View.VISIBLE);
                }else {
                    //隐藏sim卡租用行
                    simLayout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Stores the coupon so the Next handler can copy its ids into orderCreation, then redraws the
     * price views using the car's priceLabel. Passing null marks no coupon.
     */
    private void applyDiscont(DiscontItemBean discontBean) {

        discontItemBean = discontBean;
        PriceViewUtils.setDiscountView(discontText, moneyText, discontTextMoney, discontBean, params.carBean.priceLabel);
    }

    /**
     * Dispatches on the event type. Types not listed are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventAction eventAction)
    {
        switch (eventAction.getType())
        {
            case CITY_AREA_CODE:
                //选择了区号
                AreaCodeBase areaCodeBase = (AreaCodeBase) eventAction.getData();
                // areaCode holds the row last passed to selectCode. A value of 0 or anything
                // outside 1 to 3 changes no row.
                switch (areaCode)
                {
                    case 1:
                        edit1CityCode.setText("+"+areaCodeBase.areaCode);
                        break;
                    case 2:
                        edit2CityCode.setText("+"+areaCodeBase.areaCode);
                        break;
                    case 3:
                        edit3CityCode.setText("+"+areaCodeBase.areaCode);
                        break;
                }
                break;
            case DISCONT_ITEM_CLICK_TWO:
                //选择优惠券信息
                params.discontListBean = (DiscontOrderListBean) eventAction.getData();
                if(params.discontListBean.getHighestMarker()!=null&&params.discontListBean.getHighestMarker().size()>0)
                    applyDiscont(params.discontListBean.getHighestMarker().get(0));
                else
                    applyDiscont(null);
                break;
            case ORDER_DAY_SUCCEED:
                finish();
                break;
        }
    }


    /**
     * One handler for every clickable control on the form. Each case maps a view id to a
     * row-specific action; the city-code text and its icon in the same row do the same thing.
     */
    @OnClick({ R.id.imageclick_one, R.id.edit1_city_code, R.id.edit1_code_icon, R.id.edit1_text_name_list, R.id.edit2_city_code, R.id.edit2_code_icon, R.id.edit2_text_name_list, R.id.imageclick_two, R.id.edit3_city_code, R.id.edit3_code_icon, R.id.edit3_text_name_list,
            R.id.discont_layout, R.id.next_text, R.id.webtext })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageclick_one: {
                // Flips the emergency-contact flag. The icon's selected state and the visibility
                // of row 2 follow it, and the Next handler reads it to decide whether row 2 is
                // validated and sent.
                chooseEmergency = !chooseEmergency;
                imageclickOne.setSelected(chooseEmergency);
                toggleUrgentInfo();
                break;
            }
            case R.id.edit1_city_code: {
                selectCode(1);
                break;
            }
            case R.id.edit1_code_icon: {
                selectCode(1);
                break;
            }
            case R.id.edit1_text_name_list: {
                openContact(1);
                break;
            }
            case R.id.edit2_city_code: {
                selectCode(2);
                break;
            }
            case R.id.edit2_code_icon: {
                selectCode(2);
                break;
            }
            case R.id.edit2_text_name_list: {
                openContact(2);
                break;
            }
            case R.id.imageclick_two: {
                // Flips the book-for-someone-else flag. The icon, the visibility of row 3 and
                // orderForSomeoneElse all follow it.
                chooseMyself = !chooseMyself;
                imageclickTwo.setSelected(chooseMyself);
                toggleThirdPartyInfo();
                break;
            }
            case R.id.edit3_city_code: {
                selectCode(3);
                break;
            }
            case R.id.edit3_code_icon: {
                selectCode(3);
                break;
            }
            case R.id.edit3_text_name_list: {
                openContact(3);
                break;
            }
            case R.id.discont_layout: {
                // Starts the coupon list without waiting for a result. The coupon shown here
                // changes only when a DISCONT_ITEM_CLICK_TWO event arrives.
                Intent intent = new Intent(activity, SelectDiscontActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("discontListData", params.discontListBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            }
            case R.id.next_text: {
                // Checks run in the order row 1, row 2 if checked, row 3 if checked. Each failure
                // shows a toast and breaks without submitting. Fields are written section by
                // section, so a later failure can leave earlier sections already written. Each
                // successful pass rewrites all of them before submitOrder.
                if (TextUtils.isEmpty(edit1TextName.getText().toString())
                        || TextUtils.isEmpty(edit1EditPhone.getText().toString())) {
                    ToastUtils.show("信息填写不完整");
                    break;
                }
                if (!PhoneUtils.isValidNumber(activity, edit1EditPhone.getText().toString(),
                         edit1CityCode.getText().toString().substring(1))) {
                    ToastUtils.show(getString(R.string.edit_phone_error_text_two));
                    break;
                }

                if (chooseEmergency) {
                    if (TextUtils.isEmpty(edit2TextName.getText().toString())
                            || TextUtils.isEmpty(edit2CityCode.getText().toString())
                            || TextUtils.isEmpty(edit2EditPhone.getText().toString()))
                    {
                        ToastUtils.show("紧急联系人信息填写不完整");

                        break;
                    }

                    if (!PhoneUtils.isValidNumber(activity,
                            edit2EditPhone.getText().toString(), edit2CityCode.getText().toString().substring(1))) {

                        ToastUtils.show(getString(R.string.edit_phone_error_text_two));
                        break;
                    }

                    orderCreation.urgentContactName = edit2TextName.getText().toString();
                    orderCreation.urgentContactAreaCode = edit2CityCode.getText().toString().substring(1,edit2CityCode.getText().toString().length());
                    orderCreation.urgentContactMobile = edit2EditPhone.getText().toString();
                } else {
                    // An unchecked row clears its fields so values from an earlier attempt are not
                    // sent.
                    orderCreation.urgentContactName = null;
                    orderCreation.urgentContactAreaCode = null;
                    orderCreation.urgentContactMobile = null;
                }

                if (chooseMyself) {
                    if (TextUtils.isEmpty(edit3TextName.getText().toString())
                            || TextUtils.isEmpty(edit3CityCode.getText().toString())
                            || TextUtils.isEmpty(edit3EditPhone.getText().toString())) {
                        ToastUtils.show("替他人预定人信息填写不完整");
                        break;
                    }
                    if (!PhoneUtils.isValidNumber(activity, edit3EditPhone.getText().toString(),
                         edit3CityCode.getText().toString().substring(1))) {

                        ToastUtils.show("输入号码与归属地不匹配");
                        break;
                    }

                    orderCreation.passengerName = edit3TextName.getText().toString();
                    orderCreation.passengerAreaCode = edit3CityCode.getText().toString().substring(1,edit3CityCode.getText().toString().length());
                    orderCreation.passengerMobile = edit3EditPhone.getText().toString();
                } else {
                    orderCreation.passengerName = null;
                    orderCreation.passengerAreaCode = null;
                    orderCreation.passengerMobile = null;
                }

                if (discontItemBean != null)
                {
                    //选中的优惠券或码
                    orderCreation.accountCouponId = discontItemBean.getAccountCouponId();
                    orderCreation.couponId = discontItemBean.getCouponCode();
                } else {
                    //未选优惠券，恢复为初始值
                    PickupOrderCreation blank = new PickupOrderCreation();
                    orderCreation.accountCouponId = blank.accountCouponId;
                    orderCreation.couponId = blank.couponId;
                }
                orderCreation.orderForSomeoneElse = chooseMyself;
                orderCreation.contactName = edit1TextName.getText().toString();
                // Only the main contact's area code is parsed to int, so "+86" becomes 86. The
                // urgent and passenger area codes above stay strings without the "+".
                orderCreation.contactAreaCode = Integer.parseInt(edit1CityCode.getText().toString().substring(1,edit1CityCode.getText().toString().length()));
                orderCreation.contactMobile = edit1EditPhone.getText().toString();
                orderCreation.wechatAccount = wxtext.getText().toString();
                orderCreation.userRemark = touserinfo.getText().toString();
                // Sends the request only if the price snapshot is still valid.
                submitOrder();
                break;
            }
            case R.id.webtext: {
                // Opens a fixed web page in WebActivity.
                WebActivity.start(activity,"https://html.clause-host.example/capp/clause.html");
                break;
            }
        }
    }
    //是否勾选紧急联系人的处理
    private void toggleUrgentInfo()
    {
        // Only changes visibility. Text typed into row 2 stays in the fields but is not sent while
        // the flag is off.
        if(chooseEmergency)
        {
            infoEditTwo.setVisibility(View.VISIBLE);
        }else {
            infoEditTwo.setVisibility(View.GONE);
        }
    }
    //是否勾选替他人下单的处理
    private void toggleThirdPartyInfo()
    {
        // Same rule for row 3. Hidden input is kept but not sent while chooseMyself is false.
        if(chooseMyself) {
            infoEditThree.setVisibility(View.VISIBLE);
        }else {
            infoEditThree.setVisibility(View.GONE);

        }
    }
    /**
     * Tapping the destination address line shows a PopupWindowphone dropdown.
     */
    @OnClick(R.id.doninfo)
    public void onViewClick() {
        //显示弹出框
        PopupWindowphone window = new PopupWindowphone(activity);
        window.showAsDropDown();
    }

    /**
     * The back button closes the screen without submitting.
     */
    @OnClick(R.id.app_btn_back)
    public void onViewClicked() {
        //返回处理
        finish();
    }



    /*
        需要传递的信息数据参数集合
     */
    public static class Params implements Serializable
    {
        //航班信息
        public FlightBean flightBean;
        //机场信息
        public PoiBean airPortBean;
        //人数信息
        public PersonCountBese personCountBese;
        //车辆信息
        public CarList carList;
        //所选车型信息
        public CarBean carBean;
        //优惠券信息
        public DiscontOrderListBean discontListBean;

        /**
         * Params travels through the intent with putSerializable and getSerializable, so every
         * bean it references must also be Serializable. After launch, only discontListBean is
         * reassigned, by the coupon event.
         */
        public Params(FlightBean flightBean,PoiBean airPortBean,PersonCountBese
                personCountBese,CarList carList,CarBean carBean,DiscontOrderListBean discontListBean)
        {
            this.flightBean = flightBean;
            this.airPortBean = airPortBean;
            this.personCountBese = personCountBese;
            this.carList = carList;
            this.carBean = carBean;
            this.discontListBean = discontListBean;
        }
    }

}
