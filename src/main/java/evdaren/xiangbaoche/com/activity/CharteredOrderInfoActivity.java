/*
 * Shows the details of one chartered multi-day order. The order id comes from the launching
 * intent, and loadOrderDetail fetches the order over HTTP with the user's bearer token.
 * showOrderInfo then fills the bound views, including the per-day itinerary rows. Which bottom
 * bars, cancel, modify and insurance controls appear depends on checks made by the header view
 * after it has been given the order, so the header must be updated first. Click handlers and
 * popups start payment, review, cancellation, insurance and web pages, and all of them read the
 * shared order field. Cancelling, a successful review, certain EventBus events and onRestart each
 * reload the order, so the screen is rebuilt from fresh server data.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import api.ApiPaths;
import api.request.DelayFillInRequest;
import api.request.UserCommentRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AppraiseBase;
import evdaren.xiangbaoche.com.data.bean.OrderBean;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.OrderStatus;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.DialogUtil;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.PriceViewUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.OrderInfoAddPayStateView;
import evdaren.xiangbaoche.com.widget.OrderInfoBackPriceView;
import evdaren.xiangbaoche.com.widget.OrderInfoHeaderView;
import evdaren.xiangbaoche.com.widget.OrderInfoPayStateView;
import evdaren.xiangbaoche.com.widget.PopopWindowAppraise;
import evdaren.xiangbaoche.com.widget.PopupWindowCancelOrder;
import evdaren.xiangbaoche.com.widget.PopupWindowOrderAddPay;
import evdaren.xiangbaoche.com.widget.PopupWindowOrderClear;
import evdaren.xiangbaoche.com.widget.PopupWindowphone;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every handler below reads the order field, which holds the last successfully loaded order and is
 * replaced on each reload.
 */
public class CharteredOrderInfoActivity extends BaseActivity {

    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.bottom_add_pay)
    RelativeLayout bottomAddPay;
    @BindView(R.id.bottom_View)
    RelativeLayout bottomView;
    @BindView(R.id.car)
    TextView car;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.date_list_layout)
    LinearLayout dateListLayout;
    @BindView(R.id.show_get_layout2)
    RelativeLayout showGetLayout2;
    @BindView(R.id.button_height)
    View buttonHeight;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.show_get_layout3)
    RelativeLayout showGetLayout3;
    @BindView(R.id.infoheaderView)
    OrderInfoHeaderView infoheaderView;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.order_paystate_view)
    OrderInfoPayStateView orderPaystateView;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.time_tay)
    TextView timeTay;
    @BindView(R.id.order_pay_back_view)
    OrderInfoBackPriceView orderPayBackView;
    @BindView(R.id.order_scrollview)
    ScrollView orderScrollview;
    @BindView(R.id.order_add_pay_view)
    OrderInfoAddPayStateView orderInfoAddPayStateView;
    @BindView(R.id.user_info_name)
    TextView userInfoName;
    @BindView(R.id.user_info_click)
    RelativeLayout userInfoClick;
    @BindView(R.id.car_xingli_info)
    TextView carXingliInfo;
    /**
     * Tapping this view sends a DelayFillInRequest for the order and closes the delayed-insurance
     * prompt.
     */
    @BindView(R.id.clearHasContact)
    TextView clearPopupView;
    @BindView(R.id.car_xingli_info_click)
    TextView carXingliInfoClick;
    @BindView(R.id.toubao_text)
    TextView toubaotext;
    @BindView(R.id.discont_money_text)
    TextView discontTextMoney;
    /**
     * The back arrow also serves as the anchor view for the cancel and review popups.
     */
    @BindView(R.id.header_left)
    ImageView imageView;
    // 取消订单按钮
    @BindView(R.id.quxiaotext)
    ImageView quxiaotext;
    @BindView(R.id.xiugaitext)
    TextView xiugaitext;
    @BindView(R.id.orderid_copy)
    TextView orderidCopy;
    @BindView(R.id.kefu)
    TextView kefu;



    // 是否已有电子保单
    private Boolean electronicPolicy = false;
    //获取的订单id
    private String orderId;
    // 订单信息
    private OrderBean order;

    @Override
    public int getContentViewId() {
        // The layout holds all views bound above, including the hidden prompt layouts and the
        // bottom bars.
        return R.layout.activity_order_chartered_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        Bundle extras = getIntent().getExtras();
        // The "OrderId" string extra becomes orderId, which is used in the detail URL, the delay
        // and comment requests and the insurance screen's pay bean.
        String intent = getIntent().getStringExtra("OrderId");
        orderId = intent;
        loadOrderDetail();
    }


    /**
     * Shows a loading dialog and fetches the order. The dialog is dismissed on both success and
     * error. The order is replaced and the views redrawn only when the body's code is 200 and the
     * data parses to a non-null bean; otherwise the previous order and views stay as they are.
     */
    private void loadOrderDetail() {
        DialogUtil.getInstance(activity).showLoadingDialog();

        // The TypeToken captures OrderBean as a Type so JsonUtils can map the "data" JSON string
        // onto it.
        Type dataType = new TypeToken<OrderBean>() {
        }.getType();
        // The URL joins the API host, the port path segment and the order-details path built from
        // orderId. The token is sent as a "Bearer " Authorization header.
        GetRequest<String> getRequestOder = OkGo.<String>get(AppConfig.apiHost + ApiPaths.devPort8081 + ApiPaths.buildOrderDetailsPath(orderId))
                .headers("Authorization", "Bearer " + UserEntity.getUser().getUserToken(this));
        getRequestOder.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                DialogUtil.getInstance(activity).dismissDialog();
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // This checks the code field inside the JSON body, not the HTTP status, so a
                    // 200 response with another code is ignored.
                    if (jsonObject.getInt("code") == 200) {
                        OrderBean loaded = (OrderBean) JsonUtils.fromJson(jsonObject.getString("data"), dataType);
                        if (loaded != null) {
                            order = loaded;
                            showOrderInfo();
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed, and the screen keeps its previous content.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                DialogUtil.getInstance(activity).dismissDialog();
            }
        });
    }

    /**
     * Draws the loaded order. This runs again after every reload, so each view state is set
     * explicitly rather than relying on what the layout starts with.
     */
    private void showOrderInfo() {
        orderScrollview.setVisibility(View.VISIBLE);
        // The service period shows the start date and the end date, each formatted by its own
        // DateUtils method, joined by " - ".
        time.setText(DateUtils.formatDate(order.dailyServiceStartDate) + " - " + DateUtils.formatDateEnd(order.dailyServiceEndDate));
        //头部顶部的布局
        infoheaderView.setOrderInfo(order, "");
        // 已付款 尾款明细
        orderPaystateView.setOrderInfo(order);
        // 已退款 退款
        orderPayBackView.setOrderInfo(order);
        // 已加点 续费明细
        orderInfoAddPayStateView.setOrderInfo(order);
        // The child part is added only when childNumber is non-zero. For example, 2 adults and 0
        // children shows just the adult count, while 2 and 1 adds a "+ 儿童 1" suffix.
        count.setText("人数 " + order.adultNumber + (order.childNumber == 0 ? "" : " + 儿童 " + order.childNumber));
        car.setText(order.carLicenseNumber);
        carXingliInfo.setText("最多可携带行李数 " + order.luggageNum + "件");
        orderid.setText(String.valueOf(order.orderId));
        // When orderForSomeoneElse is 0 the service contact's name is shown; any other value shows
        // the passenger's name.
        userInfoName.setText(order.orderForSomeoneElse == 0 ? order.serviceContactName : order.passengerName);
        moneyText.setText("¥ " + order.pricePayActual);
        timeTay.setText(order.tourDay + "天");
        city.setText(order.tourCityInfo);
        //订单是否可以取消
        quxiaotext.setVisibility(infoheaderView.isClearOrder() ? View.VISIBLE : View.GONE);

        //订单是否可以修改
        xiugaitext.setVisibility(OrderStatus.getStateBythis(order.orderStatus) == OrderStatus.CREATED ? View.VISIBLE : View.GONE);

        // All bottom bars are hidden first, so a reload after paying or reviewing does not leave a
        // stale bar visible. The three header checks below can then turn them back on
        // independently.
        buttonHeight.setVisibility(View.GONE);
        bottomAddPay.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        if (infoheaderView.isPay()) {
            bottomView.setVisibility(View.VISIBLE);
            buttonHeight.setVisibility(View.VISIBLE);
            // A payable order shows the modify button even if the CREATED check above hid it.
            xiugaitext.setVisibility(View.VISIBLE);
            //设置优惠券文案
            PriceViewUtils.setCouponView(discontTextMoney, order);
        }
        if (infoheaderView.isAppraise()) {
            bottomView.setVisibility(View.VISIBLE);
            buttonHeight.setVisibility(View.VISIBLE);
            //设置隐藏
            moneyText.setVisibility(View.GONE);
            // In review mode the price and coupon texts are hidden, and the next button is
            // relabelled to start the review popup.
            discontTextMoney.setVisibility(View.GONE);
            nextText.setText("去评价");
        }
        if (infoheaderView.isShowAddPay()) {
            bottomAddPay.setVisibility(View.VISIBLE);
            buttonHeight.setVisibility(View.VISIBLE);
        }
        // Old itinerary rows are removed before inflating new ones; otherwise each reload would
        // append a duplicate set.
        dateListLayout.removeAllViews();
        // One row is inflated per entry in orderTourDetailOVList, showing that day's service date
        // and its playing info.
        for (int i = 0; i < order.orderTourDetailOVList.size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.include_chartered_order_item, null);
            TextView dataView = inflate.findViewById(R.id.data);
            TextView textView = inflate.findViewById(R.id.text);

            dataView.setText(order.orderTourDetailOVList.get(i).serviceDate);
            textView.setText(order.orderTourDetailOVList.get(i).playingInfo);
            dateListLayout.addView(inflate);
        }
        // For orders the header marks as Ctrip, the insurance button is hidden and the plate text
        // is hidden when the plate number is empty. Other orders go through the insurance-type
        // switch.
        if (infoheaderView.isCtrip()) {
            toubaotext.setVisibility(View.GONE);
            car.setVisibility(TextUtils.isEmpty(order.carLicenseNumber) ? View.GONE : View.VISIBLE);
        } else {
            updateInsuranceView();
        }
    }

    /**
     * Sets the insurance button from showInsuranceType. "1" hides it. "2" shows it, and shows the
     * delayed-fill prompt unless insuranceDelayFlag is set. "3" and "4" both label it as an
     * electronic policy: "4" marks it selected and records that a policy exists, while "3" leaves
     * it unselected. Other values leave the views unchanged.
     */
    private void updateInsuranceView() {
        // 按保险展示类型设置保单按钮和提示
        switch (order.showInsuranceType) {
            case "1": {
                toubaotext.setVisibility(View.GONE);
            }
            break;
            case "2": {
                toubaotext.setVisibility(View.VISIBLE);
                if (order.insuranceDelayFlag) {
                    showGetLayout2.setVisibility(View.GONE);
                } else {
                    showGetLayout2.setVisibility(View.VISIBLE);
                }
            }
            break;
            case "3": {
                toubaotext.setVisibility(View.VISIBLE);
                toubaotext.setText("电子保单");
                toubaotext.setSelected(false);
            }
            break;
            case "4": {
                electronicPolicy = true;
                toubaotext.setVisibility(View.VISIBLE);
                toubaotext.setText("电子保单");
                toubaotext.setSelected(true);
            }
            break;
        }
    }


    /**
     * One handler for the order screen's main buttons, dispatched by view id.
     */
    @OnClick({R.id.user_info_click, R.id.orderid_copy, R.id.car_xingli_info_click,
            R.id.webtext, R.id.header_left, R.id.next_text, R.id.clearHasContact, R.id.quxiaotext, R.id.xiugaitext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_click:
                // Passes the whole serialized order under "params" to the screen for editing
                // contact details.
                Intent intentChange = new Intent(this, ChangeOrderInfo.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", order);
                intentChange.putExtras(bundle);
                startActivity(intentChange);
                break;
            case R.id.clearHasContact:
                // The delay request is sent and the prompt is hidden at once, without waiting for
                // the response.
                requestData(new DelayFillInRequest(activity, orderId));
                showGetLayout2.setVisibility(View.GONE);
                break;
            case R.id.car_xingli_info_click: {
                WebActivity.start(this, "https://html.travel.example/capp/luggage.html");
            }
            break;
            case R.id.webtext: {
                WebActivity.start(activity, "https://html.travel.example/capp/clause.html");
            }
            break;
            // Back always opens the order list and finishes this screen, instead of returning to
            // the previous activity.
            case R.id.header_left:
                Intent intent = new Intent(this, OrderListInfoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.orderid_copy:
                // 复制
                ToastUtils.copyToClipboard(orderid.getText().toString().trim());
                break;
            case R.id.next_text:
                // The same button either pays or reviews. While the header reports the order as
                // payable, it opens PayActivity with the order id, pricePayActual and type 3, then
                // finishes; otherwise it opens the review popup.
                if (infoheaderView.isPay()) {
                    //支付
                    Intent intentPay = new Intent(this, PayActivity.class);
                    Bundle bundlePay = new Bundle();
                    bundlePay.putSerializable("params", new OrderPayInfoBean(Long.valueOf(order.orderId), Double.valueOf(order.pricePayActual), 3));
                    intentPay.putExtras(bundlePay);
                    startActivity(intentPay);
                    finish();
                } else {
                    //评价
                    showAppraisePopup();
                }
                break;
            case  R.id.quxiaotext:
                // Cancelling takes two steps. A confirmation popup first, then the cancel-order
                // popup for this order with type 3. Only that second popup's callback reloads the
                // order and hides the bottom bar and cancel button.
                new PopupWindowOrderClear(activity, new PopupWindowOrderClear.intfaceClickOrderClear() {
                    @Override
                    public void clearOrder() {
                        PopupWindowCancelOrder popopWindowAppraise = new PopupWindowCancelOrder(activity, order, 3, new PopupWindowCancelOrder.intfaceClickOrderClear() {

                            @Override
                            public void clearOrder() {
                                loadOrderDetail();
                                bottomView.setVisibility(View.GONE);
                                quxiaotext.setVisibility(View.GONE);

                            }


                        });
                        popopWindowAppraise.showAsDropDown(imageView);
                    }
                }).showAsDropDown(imageView);
                break;
        }
    }


    /**
     * Buttons inside the insurance prompt layouts. The first hides the delayed-fill prompt and
     * opens the insurance form priced with orderPrice; the second just closes the tip layout that
     * insurance type "3" opens.
     */
    @OnClick({R.id.button_ok_bottom,R.id.button_ok_bottom_two,R.id.button_ok_bottom_three})
    public void onViewPolicy(View view){
        switch (view.getId()){
            case R.id.button_ok_bottom:
                showGetLayout2.setVisibility(View.GONE);
                //跳到填写保险信息
                ProtectActivity.start(activity, new OrderPayInfoBean(Long.parseLong(orderId), order.orderPrice, 3));
                break;
            case R.id.button_ok_bottom_two:
                showGetLayout3.setVisibility(View.GONE);
                break;
        }
    }





    /**
     * Tap behaviour follows the same showInsuranceType values as updateInsuranceView. "2" opens
     * the insurance form, "3" shows the tip layout, and "4" opens the policy PDF from
     * orderPolicyUrl. "1" and other values do nothing.
     */
    @OnClick(R.id.toubao_text)
    public void onClickView() {
        // 2：填写保险信息，3：显示提示，4：打开电子保单
        switch (order.showInsuranceType) {
            case "2": {
                ProtectActivity.start(activity, new OrderPayInfoBean(Long.parseLong(orderId), order.orderPrice, 3));
            }
            break;
            case "3": {
                showGetLayout3.setVisibility(View.VISIBLE);
            }
            break;
            case "4": {
                //跳转保险单
                PDFActivity.start(activity, order.orderPolicyUrl);
            }
            break;
        }

    }

    @OnClick(R.id.kefu)
    public void onViewClick() {
        // Opens the customer-service phone popup.
        PopupWindowphone popupWindow = new PopupWindowphone(activity);
        popupWindow.showAsDropDown();
    }

    //弹框展示
    private void showAppraisePopup() {
        // The popup shows the guide's avatar and name. When the user submits, the chosen review
        // items and star count are sent as a UserCommentRequest, whose result arrives in
        // onDataRequestSucceed.
        PopopWindowAppraise popopWindowAppraise = new PopopWindowAppraise(this, order.guideAvatar, order.guideName, new PopopWindowAppraise.appraisePopopWindow() {
            @Override
            public String clickStr(ArrayList<AppraiseBase> appraiseBases, Integer guideStar) {
                UserCommentRequest userCommentRequest = new UserCommentRequest(CharteredOrderInfoActivity.this, orderId, appraiseBases, guideStar);
                requestData(userCommentRequest);
                return null;
            }
        });
        popopWindowAppraise.showAsDropDown(imageView);

    }
    /**
     * Handlers for the add-payment bar. The info text shows the added-fee breakdown, and the bar
     * itself pays additionFeeTotalStr through PayActivity with types 4 and 2, then finishes.
     */
    @OnClick({R.id.bottom_add_pay, R.id.bottom_add_pay_info_text})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_add_pay_info_text:

                PopupWindowOrderAddPay popupWindowOrderAddPay = new PopupWindowOrderAddPay(this, order);
                popupWindowOrderAddPay.showAsDropDown();
                break;
            case R.id.bottom_add_pay:
                Intent intent = new Intent(activity, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", new OrderPayInfoBean(Long.valueOf(order.orderId), Double.valueOf(order.additionFeeTotalStr), 4, 2));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Only review results are handled here. A successful review hides the bottom bar, reloads the
     * order so the header drops review mode, and posts CHARTER_LIST_REFRESH so list screens
     * update.
     */
    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof UserCommentRequest) {
            RequesBeanMessage messageBean = (RequesBeanMessage) (request.getData());
            if (messageBean.isSuccess()) {
                bottomView.setVisibility(View.GONE);
                loadOrderDetail();
                EventBus.getDefault().post(new EventAction(EventType.CHARTER_LIST_REFRESH, 1));
            }
        }
    }

    /**
     * Day-order success and order-update events reload the details; a CHARTER_ORDERINFO_CLEAR
     * event closes this screen.
     */
    @Override
    public void onEvent(EventAction event) {
        super.onEvent(event);
        switch (event.getType()) {
            case ORDER_DAY_SUCCEED:
            case ORDER_DETAIL_UPDATE_INFO:
                loadOrderDetail();
                break;
            case CHARTER_ORDERINFO_CLEAR:
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading on restart refreshes the order when the user comes back from the payment,
        // change-info or insurance screens.
        loadOrderDetail();
    }
}
