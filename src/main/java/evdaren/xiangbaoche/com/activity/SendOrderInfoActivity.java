/*
 * Shows the detail screen for one drop-off order and lets the user act on it: pay, add payment,
 * cancel, rate the guide, edit passenger info and open insurance pages. onCreate reads the order
 * number, and fetchOrderDetail loads the order with a bearer-token GET and stores it in the order
 * field. showOrderInfo then fills the views and decides which bottom bars and buttons appear,
 * using the state that OrderInfoHeaderView derives from the order. The click handlers read that
 * shared order, so they depend on at least one successful fetch. The data is reloaded on restart,
 * after a successful rating, after a cancel, and on some bus events.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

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
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.TimeUtil;
import evdaren.xiangbaoche.com.utils.PriceViewUtils;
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
 * Activity for one order; the order is held in a field and replaced on each reload.
 */
public class SendOrderInfoActivity extends BaseActivity {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.doninfo)
    TextView doninfo;
    @BindView(R.id.get_to)
    TextView getTo;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.car)
    TextView car;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.kefu)
    TextView kefu;
    @BindView(R.id.orderid_copy)
    TextView orderidCopy;

    @BindView(R.id.toubao_text)
    TextView toubaotext;
    @BindView(R.id.quxiaotext)
    ImageView quxiaotext;
    @BindView(R.id.xiugaitext)
    TextView xiugaitext;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.discont_money_text)
    TextView discontTextMoney;
    @BindView(R.id.bottom_View)
    RelativeLayout bottomView;
    @BindView(R.id.header_left)
    ImageView imageView;
    @BindView(R.id.infoheaderView)
    OrderInfoHeaderView infoheaderView;
    @BindView(R.id.order_paystate_view)
    OrderInfoPayStateView orderPaystateView;
    @BindView(R.id.order_scrollview)
    ScrollView orderScrollview;
    @BindView(R.id.clearHasContact)
    TextView clearPopupView;
    @BindView(R.id.order_pay_back_view)
    OrderInfoBackPriceView orderPayBackView;
    @BindView(R.id.car_xingli_info)
    TextView carXingliInfo;
    @BindView(R.id.car_xingli_info_click)
    TextView carXingliInfoClick;
    @BindView(R.id.button_height)
    View buttonHeight;
    @BindView(R.id.order_add_pay_view)
    OrderInfoAddPayStateView orderInfoAddPayStateView;
    @BindView(R.id.bottom_add_pay)
    RelativeLayout bottomAddPay;
    @BindView(R.id.show_get_layout2)
    RelativeLayout showGetLayout2;
    @BindView(R.id.show_get_layout3)
    RelativeLayout showGetLayout3;

    @BindView(R.id.user_info_name)
    TextView userInfoName;
    @BindView(R.id.user_info_click)
    RelativeLayout userInfoClick;

    /**
     * Taken from the "OrderId" extra and used in the detail URL, the delay-fill and comment
     * requests, and, parsed as a long, in the insurance pay info.
     */
    private String orderNumber;
    /**
     * Stays null until the first successful fetch, and is replaced whenever a later fetch
     * succeeds.
     */
    private OrderBean order;

    /**
     * Set to true only in insurance case "4"; a later reload does not set it back to false.
     */
    private Boolean electronicPolicy = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_send_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        getIntent().getExtras();
        orderNumber = getIntent().getStringExtra("OrderId");
        // The screen is filled only when this asynchronous request returns.
        fetchOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void fetchOrderDetail() {
        // The loading dialog is dismissed in both onSuccess and onError, so it does not stay up
        // after a failed call.
        DialogUtil.getInstance(activity).showLoadingDialog();
        Type type = new TypeToken<OrderBean>() {
        }.getType();

        // The full URL is the host, the port segment and the order-specific path; the token is
        // read from the stored user each time the fetch runs.
        OkGo.<String>get(AppConfig.apiHost + ApiPaths.devPort8081 + ApiPaths.buildOrderDetailsPath(orderNumber))
                .headers("Authorization", "Bearer " + UserEntity.getUser().getUserToken(SendOrderInfoActivity.this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtil.getInstance(activity).dismissDialog();
                        String body = response.body();
                        try {
                            JSONObject object = new JSONObject(body);
                            // Only a code of 200 with a non-null parsed "data" object replaces
                            // order and redraws. Any other code, or a JSON error, leaves the last
                            // shown order on screen.
                            if (object.getInt("code") == 200) {
                                OrderBean loaded = JsonUtils.fromJson(object.getString("data"), type);
                                if (loaded != null) {
                                    order = loaded;
                                    showOrderInfo();
                                }
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged and the user sees no message.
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
     * Fills every view from the order on each load, so calling it again after a refetch redraws
     * the whole screen.
     */
    private void showOrderInfo() {
        orderScrollview.setVisibility(View.VISIBLE);
        infoheaderView.setOrderInfo(order, "");
        orderPaystateView.setOrderInfo(order);
        orderPayBackView.setOrderInfo(order);
        orderInfoAddPayStateView.setOrderInfo(order);
        time.setText(TimeUtil.formatTime(order.dropoffServiceTime));
        start.setText(order.dropoffServiceAddress);
        doninfo.setText(order.dropoffServiceAddressDetails);
        getTo.setText(order.dropoffAirportAddress);
        // For example, 2 adults and 0 children show "人数 2", and 2 adults with 1 child show "人数 2 +
        // 儿童 1".
        count.setText("人数 " +
                order.adultNumber +
                (order.childNumber == 0 ? "" : " + 儿童 " + order.childNumber));
        car.setText(order.carLicenseNumber);
        carXingliInfo.setText("最多可携带行李数 " + order.luggageNum + "件");
        orderid.setText(String.valueOf(order.orderId));
        //给别人下单时不为0，显示乘车人
        userInfoName.setText(order.orderForSomeoneElse != 0 ? order.passengerName : order.serviceContactName);
        moneyText.setText("¥ " + order.pricePayActual);
        // All three bottom areas are hidden first so a reload does not keep bars from the previous
        // order state; each check below can then turn them on again.
        buttonHeight.setVisibility(View.GONE);
        bottomAddPay.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // These checks are independent. If both pay and appraise apply, the appraise branch runs
        // last and hides the price and discount views and relabels the button.
        if (infoheaderView.isPay()) {
            bottomView.setVisibility(View.VISIBLE);
            buttonHeight.setVisibility(View.VISIBLE);
            PriceViewUtils.setCouponView(discontTextMoney, order);
        }
        if (infoheaderView.isAppraise()) {
            bottomView.setVisibility(View.VISIBLE);
            buttonHeight.setVisibility(View.VISIBLE);
            moneyText.setVisibility(View.GONE);
            nextText.setText("去评价");
            discontTextMoney.setVisibility(View.GONE);
        }
        // The add-pay bar has its own layout, separate from bottomView, so it can show at the same
        // time as the pay or appraise bar.
        if (infoheaderView.isShowAddPay()) {
            bottomAddPay.setVisibility(View.VISIBLE);
            buttonHeight.setVisibility(View.VISIBLE);
        }
        //取消订单按钮
        quxiaotext.setVisibility(infoheaderView.isClearOrder() ? View.VISIBLE : View.GONE);
        // The modify entry appears only while the status maps to OrderStatus.CREATED.
        xiugaitext.setVisibility(OrderStatus.getStateBythis(order.orderStatus) == OrderStatus.CREATED ? View.VISIBLE : View.GONE);
        //携程订单不显示保险入口
        if (infoheaderView.isCtrip()) {
            toubaotext.setVisibility(View.GONE);
            // In the Ctrip branch the plate number is hidden when empty, so a missing plate leaves
            // no blank row.
            car.setVisibility(TextUtils.isEmpty(order.carLicenseNumber) ? View.GONE : View.VISIBLE);
        } else {
            updateInsuranceView();
        }
    }

    private void updateInsuranceView() {
        // The string type picks the insurance entry: "1" hides it; "2" shows it and shows the
        // prompt layout unless insuranceDelayFlag is set; "3" shows "电子保单" unselected; "4" shows
        // it selected. Any other value leaves the view as it was.
        switch (order.showInsuranceType) {
            case "1":
                toubaotext.setVisibility(View.GONE);
                break;
            case "2":
                toubaotext.setVisibility(View.VISIBLE);
                if (order.insuranceDelayFlag)
                    showGetLayout2.setVisibility(View.GONE);
                else
                    showGetLayout2.setVisibility(View.VISIBLE);
                break;
            case "3":
                toubaotext.setVisibility(View.VISIBLE);
                toubaotext.setText("电子保单");
                toubaotext.setSelected(false);
                break;
            case "4":
                electronicPolicy = true;
                toubaotext.setVisibility(View.VISIBLE);
                toubaotext.setText("电子保单");
                toubaotext.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.webtext, R.id.quxiaotext, R.id.next_text, R.id.car_xingli_info_click, R.id.user_info_click, R
            .id.clearHasContact, R.id.orderid_copy})
    public void onViewClicked(View view) {
        // One handler for several views, routed by view id.
        switch (view.getId()) {
            case R.id.car_xingli_info_click:
                WebActivity.start(this, "https://html.carservice.example/capp/luggage.html");
                break;
            case R.id.webtext:
                WebActivity.start(activity, "https://html.carservice.example/capp/clause.html");
                break;
            case R.id.orderid_copy:
                // The copied text is what showOrderInfo wrote into orderid, trimmed.
                ToastUtils.copyToClipboard(orderid.getText().toString().trim());
                break;
            case R.id.user_info_click:
                Intent intentChange = new Intent(this, ChangeOrderInfo.class);
                Bundle bundle = new Bundle();
                // ChangeOrderInfo receives the whole order under the "params" key; edits come back
                // through onRestart or ORDER_DETAIL_UPDATE_INFO, which both refetch.
                bundle.putSerializable("params", order);
                intentChange.putExtras(bundle);
                startActivity(intentChange);
                break;
            case R.id.clearHasContact:
                // The prompt is hidden right away without waiting for the delay-fill request; the
                // request's result reaches only the base class handler.
                requestData(new DelayFillInRequest(activity, orderNumber));
                showGetLayout2.setVisibility(View.GONE);
                break;
            case R.id.quxiaotext: {
                // Cancelling takes two popups: a confirmation, then the cancel popup, which is
                // given the order and 2. Only that second popup's callback refreshes the screen.
                new PopupWindowOrderClear(activity, new PopupWindowOrderClear.intfaceClickOrderClear() {
                    @Override
                    public void clearOrder() {
                        new PopupWindowCancelOrder(activity, order, 2, new PopupWindowCancelOrder
                                .intfaceClickOrderClear() {
                            @Override
                            public void clearOrder() {

                                fetchOrderDetail();
                                // Hidden right away so the user cannot act on the old state while
                                // the refetch is pending; showOrderInfo then sets the final
                                // visibility.
                                bottomView.setVisibility(View.GONE);
                                quxiaotext.setVisibility(View.GONE);

                            }
                        }).showAsDropDown(imageView);
                    }
                }).showAsDropDown(imageView);
                break;
            }
            case R.id.next_text:
                // The same button means pay or rate, depending on the header's pay state at the
                // time of the click.
                if (infoheaderView.isPay()) {
                    Intent intent = new Intent(this, PayActivity.class);
                    Bundle b = new Bundle();
                    // The pay info carries the order id as a long, the actual price parsed to
                    // double, and 2. The detail screen then closes, so it is not refreshed on
                    // return.
                    b.putSerializable("params", new OrderPayInfoBean(Long.valueOf(order.orderId), Double.valueOf(order
                            .pricePayActual), 2));
                    intent.putExtras(b);
                    startActivity(intent);
                    finish();
                } else {
                    showAppraisePopup();
                }
                break;
            default:

                break;
        }
    }

    /**
     * The popup returns the chosen grades and score, which are sent as a UserCommentRequest. The
     * callback returns null, and the result is handled in onDataRequestSucceed.
     */
    private void showAppraisePopup() {
        new PopopWindowAppraise(this, order.guideAvatar, order.guideName, new PopopWindowAppraise
                .appraisePopopWindow() {
            @Override
            public String clickStr(ArrayList<AppraiseBase> appraiseGradeList, Integer levelScore) {
                UserCommentRequest request = new UserCommentRequest(SendOrderInfoActivity.this, orderNumber, appraiseGradeList, levelScore);
                requestData(request);
                return null;
            }
        }).showAsDropDown(imageView);
    }


    @OnClick(R.id.kefu)
    public void onViewClick() {
        new PopupWindowphone(activity).showAsDropDown();
    }

    @OnClick({R.id.bottom_add_pay_info_text, R.id.bottom_add_pay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_add_pay:
                Intent intent = new Intent(activity, PayActivity.class);
                Bundle bundle = new Bundle();
                // Pays the extra fee: additionFeeTotalStr is parsed to double and passed with the
                // order id, 4 and 2. The detail screen then closes, as on the main pay path.
                bundle.putSerializable("params", new OrderPayInfoBean(Long.valueOf(order.orderId), Double.valueOf(order.additionFeeTotalStr), 4, 2));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.bottom_add_pay_info_text:
                // Shows the breakdown of the extra fee in a popup for the current order.
                new PopupWindowOrderAddPay(this, order).showAsDropDown();
                break;
        }
    }


    @OnClick(R.id.button_info)
    public void onViewClicked() {
        // Goes to the order list and closes this screen, so Back does not return here.
        startActivity(new Intent(this, OrderListInfoActivity.class));
        finish();
    }

    @OnClick(R.id.toubao_text)
    public void onClickView() {
        // Type "1" hides this view in updateInsuranceView, so only types 2 to 4 can get here. "2"
        // opens purchase with orderPrice, "3" opens the policy prompt, and "4" opens the policy
        // PDF from orderPolicyUrl.
        switch (order.showInsuranceType) {
            case "2":
                ProtectActivity.start(activity,
                        new OrderPayInfoBean(Long.parseLong(orderNumber), order.orderPrice, 2));
                break;
            case "3":
                showGetLayout3.setVisibility(View.VISIBLE);
                break;
            case "4":
                PDFActivity.start(activity, order.orderPolicyUrl);
                break;
        }
    }

    @OnClick({R.id.button_ok_bottom, R.id.button_ok_bottom_two, R.id.button_cancel_bottom})
    public void onViewPolicy(View view) {
        switch (view.getId()) {
            case R.id.button_ok_bottom:
                // Closes the prompt before opening the purchase screen, so it is already hidden
                // when the user comes back.
                showGetLayout2.setVisibility(View.GONE);
                ProtectActivity.start(activity,
                        new OrderPayInfoBean(Long.parseLong(orderNumber), order.orderPrice, 2));
                break;
            case R.id.button_ok_bottom_two:
                showGetLayout3.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void onRestart() {
        // Runs when the user returns from a screen opened here, for example editing or insurance,
        // so the detail reflects any change made there.
        super.onRestart();

        fetchOrderDetail();
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        // Only the rating request is handled here; other request types go no further than the base
        // class.
        if (request instanceof UserCommentRequest) {
            RequesBeanMessage message = (RequesBeanMessage) request.getData();
            if (message.isSuccess()) {
                // 评价成功后刷新订单详情
                bottomView.setVisibility(View.GONE);
                // The bar is hidden before the refetch so the "去评价" button cannot be pressed twice
                // while the reload runs.
                fetchOrderDetail();
                // Tells the order list to refresh so it shows the rated status.
                EventBus.getDefault().post(new EventAction(EventType.CHARTER_LIST_REFRESH, 1));
            }
        }
    }


    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        // A clear event closes the screen. ORDER_DAY_SUCCEED and ORDER_DETAIL_UPDATE_INFO share
        // one reload path.
        switch (eventAction.getType()) {
            case CHARTER_ORDERINFO_CLEAR:
                finish();
                break;
            case ORDER_DAY_SUCCEED:
            case ORDER_DETAIL_UPDATE_INFO:
                fetchOrderDetail();
                break;
        }
    }
}
