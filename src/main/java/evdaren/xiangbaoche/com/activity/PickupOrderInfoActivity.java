/*
 * Shows the details of one pickup order. It fetches the order by the id passed in the intent,
 * using an authorised GET request, and reads a JSON envelope. When the code is 200 it stores the
 * parsed order and fills every view from it. The order is loaded again on create, on restart,
 * after certain events, after a comment is accepted and after a cancel is confirmed. Click
 * handlers open payment, comment, cancel and insurance flows, and both payment paths finish this
 * screen. Most handlers read the order field, which stays null until the first load succeeds.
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
 * 接机订单详情
 */
public class PickupOrderInfoActivity extends BaseActivity {
    /**
     * Set to true only in updateInsuranceView when the insurance type is "4"; nothing else in this
     * class writes it.
     */
    private Boolean electronicPolicyShown = false;    //代表是否已经显示过电子保单弹窗
    @BindView(R.id.bottom_add_pay)
    RelativeLayout bottomAddPay;
    @BindView(R.id.infoheaderView)
    OrderInfoHeaderView infoheaderView; //头部自定义view
    @BindView(R.id.order_paystate_view)
    OrderInfoPayStateView orderPaystateView;    // 支付 状态 view

    /**
     * Toggled together with the bottom bars in showOrderInfo, so the scroll content keeps room for
     * whichever bar is visible.
     */
    @BindView(R.id.button_height)
    View buttonHeight; // 控制scrollview 底部高度，防止被 bottombutton 遮盖
    @BindView(R.id.order_pay_back_view)
    OrderInfoBackPriceView orderPayBackView;   //  退款信息

    @BindView(R.id.order_add_pay_view)
    OrderInfoAddPayStateView orderInfoAddPayStateView;
    @BindView(R.id.xiugaitext)
    TextView xiugaitext; // 修改订单


    @BindView(R.id.quxiaotext)
    ImageView quxiaotext;    // 取消订单

    @BindView(R.id.user_info_click)
    RelativeLayout userInfoClick; // 用户信息点击事件

    @BindView(R.id.user_info_name)
    TextView userInfoName; // 用户信息name
    @BindView(R.id.header_left)
    ImageView imageView;

    @BindView(R.id.order_scrollview)
    ScrollView orderScrollview; //底部 scrollview

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.flightinfo)
    TextView flightinfo;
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
    @BindView(R.id.car_xingli_info)
    TextView carXingliInfo;
    @BindView(R.id.car_xingli_info_click)
    TextView carXingliInfoClick;
    @BindView(R.id.orderid)
    TextView orderid;
    @BindView(R.id.orderid_copy)
    TextView orderidCopy;
    @BindView(R.id.clearHasContact)
    TextView clearPopupView;

    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.discont_money_text)
    TextView discontTextMoney;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.bottom_View)
    RelativeLayout bottomView;
    @BindView(R.id.kefu)
    TextView kefu;

    @BindView(R.id.toubao_text)
    TextView toubaotext;
    @BindView(R.id.show_get_layout2)
    RelativeLayout showGetLayout2;
    @BindView(R.id.show_get_layout3)
    RelativeLayout showGetLayout3;

    /**
     * Null until loadOrder parses a response, and replaced only by a non-null parse result; click
     * handlers and showOrderInfo dereference it directly.
     */
    private OrderBean order;
    /**
     * Read from the "OrderId" intent extra in onCreate; used in the detail URL, the comment and
     * delay requests, and the insurance payment bean.
     */
    private String orderId;


    /*
     * 加载此订单的数据
     * */
    private void loadOrder() {
        // The loading dialog is dismissed in both onError and onSuccess, so every finished request
        // closes it.
        DialogUtil.getInstance(activity).showLoadingDialog();
        // The TypeToken keeps the generic OrderBean type so JsonUtils can deserialize the "data"
        // string into it.
        final Type orderType = new TypeToken<OrderBean>() {
        }.getType();
        // Host, port segment and order path are joined into the detail URL for this orderId.
        String url = AppConfig.apiHost + ApiPaths.devPort8081 + ApiPaths.buildOrderDetailsPath(orderId);
        OkGo.<String>get(url)
                .headers("Authorization","Bearer "+ UserEntity.getUser().getUserToken(this))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        DialogUtil.getInstance(activity).dismissDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed before parsing, so a malformed body cannot leave the dialog
                        // showing.
                        DialogUtil.getInstance(activity).dismissDialog();
                        String returnVal = response.body();
                        try {
                            JSONObject object = new JSONObject(returnVal);
                            // A missing "code" throws JSONException and is caught below; any code
                            // other than 200 is ignored, so the views keep whatever the previous
                            // load showed.
                            int codeVal = object.getInt("code");
                            if (codeVal == 200){
                                String data = object.getString("data");
                                OrderBean loaded = JsonUtils.fromJson(data,orderType);
                                // A null parse result keeps the previous order, so showOrderInfo
                                // only ever runs with a non-null order.
                                if (loaded != null) {
                                    order = loaded;
                                    showOrderInfo();
                                }
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed; the user gets no message and the
                            // screen stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
     * 数据加载完成以后，显示此订单的详情
     * */
    private void showOrderInfo() {
        // The scroll view becomes visible only here, once an order exists.
        orderScrollview.setVisibility(View.VISIBLE);
        infoheaderView.setOrderInfo(order, "");
        orderPaystateView.setOrderInfo(order);
        orderPayBackView.setOrderInfo(order);
        orderInfoAddPayStateView.setOrderInfo(order);
        time.setText(TimeUtil.formatServiceTime(order.pickupServiceTime));
        flightinfo.setText("航班：" + order.flightNo + " " + order.prickupAirportCityName + " - " + order.serviceCityName);
        start.setText(order.pickupAirportName);
        doninfo.setText(order.destinationAddress);
        getTo.setText(order.destinationName);
        // For example, 2 adults and 1 child gives "人数 2 + 儿童 1"; with childNumber 0 the child part
        // is dropped and it reads "人数 2".
        count.setText("人数 " + order.adultNumber + (order.childNumber != 0 ? " + 儿童 " + order.childNumber : ""));
        car.setText(order.carLicenseNumber);
        carXingliInfo.setText("最多可携带行李数 " + order.luggageNum + "件");
        orderid.setText(String.valueOf(order.orderId));
        // A nonzero orderForSomeoneElse shows the passenger's name; zero shows the service
        // contact's name.
        userInfoName.setText(order.orderForSomeoneElse != 0 ? order.passengerName : order.serviceContactName);
        moneyText.setText("¥ " + order.pricePayActual);
        // All bottom bars are reset to GONE first, so a reload after a state change does not leave
        // stale buttons; each check below then turns back on only what applies.
        buttonHeight.setVisibility(View.GONE);  // 清除底部的 高度
        bottomAddPay.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // The pay, appraise and add-pay checks are independent. When the appraise check holds, it
        // hides both price texts and relabels the shared next_text button after the pay branch has
        // run.
        if (infoheaderView.isPay()) { //显示 支付按钮
            bottomView.setVisibility(View.VISIBLE);
            buttonHeight.setVisibility(View.VISIBLE);
            PriceViewUtils.setCouponView(discontTextMoney, order);
        }
        if (infoheaderView.isAppraise()) { // 评论
            bottomView.setVisibility(View.VISIBLE);
            buttonHeight.setVisibility(View.VISIBLE);
            discontTextMoney.setVisibility(View.GONE);
            moneyText.setVisibility(View.GONE);
            nextText.setText("去评价");
        }
        // The add-pay bar is separate from bottomView, so it can show alongside the pay or comment
        // bar.
        if (infoheaderView.isShowAddPay()) { // 补差价
            bottomAddPay.setVisibility(View.VISIBLE);
            buttonHeight.setVisibility(View.VISIBLE);
        }

        quxiaotext.setVisibility(infoheaderView.isClearOrder() ? View.VISIBLE : View.GONE);
        // The edit text shows only when orderStatus maps to OrderStatus.CREATED.
        xiugaitext.setVisibility(OrderStatus.getStateBythis(order.orderStatus) == OrderStatus.CREATED ? View.VISIBLE : View.GONE);


        //携程保险视图显示
        if (infoheaderView.isCtrip()) {
            toubaotext.setVisibility(View.GONE);
            flightinfo.setText("航班：" + order.flightNo);
            car.setVisibility(TextUtils.isEmpty(order.carLicenseNumber) ? View.GONE : View.VISIBLE);
        } else {
            //  1.不显示 ,2.延时投保, 3. 线上投保（未上传保单）,4. 线上投保（已上传保单）
            updateInsuranceView();
        }
    }

    private void updateInsuranceView() {
        // Matched as strings; a value outside "1" to "4" leaves toubaotext as the layout or the
        // previous load left it.
        switch (order.showInsuranceType) {
            case "1":
                toubaotext.setVisibility(View.GONE); // 不显示
                break;
            case "2": //"延时投保"
                toubaotext.setVisibility(View.VISIBLE);
                // insuranceDelayFlag true means the delay has already been requested, so the delay
                // prompt layout stays hidden.
                if (order.insuranceDelayFlag) {
                    //当前处于延时状态，已经进行延迟投保操作
                    showGetLayout2.setVisibility(View.GONE);
                } else {
                    showGetLayout2.setVisibility(View.VISIBLE);
                }
                break;
            case "3": //"线上投保（未上传保单）"
                toubaotext.setVisibility(View.VISIBLE);
                toubaotext.setText("电子保单");
                // The selected state tells the two "电子保单" cases apart: false here for not
                // uploaded, true under "4" for uploaded.
                toubaotext.setSelected(false);
                break;
            case "4": //"线上投保（已上传保单）"
                electronicPolicyShown = true;
                toubaotext.setVisibility(View.VISIBLE);
                toubaotext.setText("电子保单");
                toubaotext.setSelected(true);
                break;
        }
    }

    private void showAppraisePopup() {
        // The popup shows the guide's avatar and name; its callback receives the chosen appraisal
        // items and an integer and sends them as a UserCommentRequest.
        PopopWindowAppraise appraise = new PopopWindowAppraise(this, order.guideAvatar, order.guideName, new PopopWindowAppraise.appraisePopopWindow() {
            @Override
            public String clickStr(ArrayList<AppraiseBase> appraiseBase, Integer integer) {


                // 上传评论信息。
                UserCommentRequest request = new UserCommentRequest(PickupOrderInfoActivity.this, orderId, appraiseBase, integer);

                // The result comes back through onDataRequestSucceed, which reloads the order on
                // success.
                requestData(request);

                // The popup's callback return value is always null here.
                return null;
            }
        });
        appraise.showAsDropDown(imageView);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_order_pickup_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isConstraintExit(true);

        // 获取传来的 数据源，
        getIntent().getExtras();
        // If the extra is absent, orderId is null and that null goes into the detail URL.
        orderId = getIntent().getStringExtra("OrderId");

        // Initial load; onRestart handles later returns to this screen, because onRestart is not
        // called on first creation.
        loadOrder();
    }


    /*
     * 网络请求成功
     * */
    @Override
    public void onDataRequestSucceed(final BaseDataRequest request) {
        super.onDataRequestSucceed(request);

        //计调评论
        if (request instanceof UserCommentRequest) {
            RequesBeanMessage message = (RequesBeanMessage) request.getData();
            if (message.isSuccess()) {
                // The comment bar is hidden at once, the order reload redraws the header state,
                // and CHARTER_LIST_REFRESH with 1 is posted so listening screens can refresh.
                bottomView.setVisibility(View.GONE);
                loadOrder();
                EventBus.getDefault().post(new EventAction(EventType.CHARTER_LIST_REFRESH,1));
            }
        }

    }

    @Override
    public void onEvent(EventAction action) {
        super.onEvent(action);
        switch (action.getType()) {
            //订单详情，修改成功
            case ORDER_DAY_SUCCEED:
            case ORDER_DETAIL_UPDATE_INFO:
                loadOrder();
                break;
            // This event closes the screen instead of reloading it.
            case CHARTER_ORDERINFO_CLEAR:
                finish();
                break;
        }
    }


    @OnClick(R.id.kefu)
    public void onViewClick() {
        new PopupWindowphone(activity).showAsDropDown();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the user comes back, for example from ChangeOrderInfo, so edits made
        // there are shown.
        loadOrder(); //重新加载订单数据
    }

    /*
     * 多种创建view 的跳转
     * */
    @OnClick({R.id.next_text, R.id.quxiaotext, R.id.user_info_click, R.id.car_xingli_info_click,R.id.clearHasContact,R.id.orderid_copy,R.id.webtext})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.quxiaotext: {
                //  取消订单
                PopupWindowOrderClear orderClear = new PopupWindowOrderClear(activity, new PopupWindowOrderClear.intfaceClickOrderClear() {
                    @Override
                    public void clearOrder() {
                        new PopupWindowCancelOrder(activity, order, 1, new PopupWindowCancelOrder.intfaceClickOrderClear() {
                            @Override
                            public void clearOrder() {
                                loadOrder();
                                bottomView.setVisibility(View.GONE);
                                quxiaotext.setVisibility(View.GONE);
                            }
                        }).showAsDropDown(imageView);
                    }
                });
                orderClear.showAsDropDown(imageView);
            }
            break;
            case R.id.car_xingli_info_click:
                WebActivity.start(this, "https://html.carhire.example/capp/luggage.html");
                break;
            case R.id.clearHasContact:
                // 延迟投保
                DelayFillInRequest irequest = new DelayFillInRequest(activity, orderId);
                requestData(irequest);
                showGetLayout2.setVisibility(View.GONE);
                break;
            case R.id.next_text:
                // next_text serves both payment and commenting; isPay is re-checked at click time
                // to choose between them.
                if (infoheaderView.isPay()) {
                    Intent intent = new Intent(this, PayActivity.class);
                    Bundle bundle = new Bundle();
                    // The bean carries the order id, pricePayActual parsed as a double, and type
                    // 1; the add-pay path uses 4 and 2 instead.
                    bundle.putSerializable("params", new OrderPayInfoBean(Long.valueOf(order.orderId), Double.valueOf(order.pricePayActual), 1));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This screen is finished after starting payment, so no onRestart reload
                    // follows.
                    finish();
                } else { // 去评论
                    showAppraisePopup();
                }
                break;
            case R.id.orderid_copy:
                // Copies the id as displayed, trimmed, rather than reading it from the order.
                ToastUtils.copyText(orderid.getText().toString().trim());
                break;
            case R.id.user_info_click: {
                // 修改用户信息
                Intent intent = new Intent(this, ChangeOrderInfo.class);
                Bundle bundle = new Bundle();
                // The whole order is passed as Serializable; this screen picks up any changes when
                // it restarts and reloads.
                bundle.putSerializable("params", order);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            break;
            case R.id.webtext:
                WebActivity.start(this, "https://html.carhire.example/capp/clause.html");
                break;

        }
    }

    /*
     * 返回订单列表
     * */
    @OnClick(R.id.header_left)
    public void onViewClicked() {
        // Opens the order list explicitly before finishing, instead of relying on the back stack.
        startActivity(new Intent(this,OrderListInfoActivity.class));
        finish();
    }

    /*
     * 补差价
     * */
    @OnClick({R.id.bottom_add_pay, R.id.bottom_add_pay_info_text})
    public void onViewClick(final View view) {
        switch (view.getId()) {
            case R.id.bottom_add_pay:
                Intent intent = new Intent(this, PayActivity.class);
                Bundle bundle = new Bundle();
                // additionFeeTotalStr is parsed to a double as the amount, with 4 and 2 marking
                // this as a supplementary payment.
                bundle.putSerializable("params", new OrderPayInfoBean(Long.valueOf(order.orderId), Double.valueOf(order.additionFeeTotalStr), 4, 2));
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.bottom_add_pay_info_text:
                // Shows the breakdown of the extra fees for the current order.
                PopupWindowOrderAddPay payWindow = new PopupWindowOrderAddPay(this, order);
                payWindow.showAsDropDown();
                break;
        }
    }

    /*
     * 购买保险相关
     * */
    @OnClick(R.id.toubao_text)
    public void onClickView() {
        // Uses the same codes as updateInsuranceView; "1" and any other value do nothing on click.
        switch (order.showInsuranceType) {
            //  1.不显示 ,2.延时投保, 3. 线上投保（未上传保单）,4. 线上投保（已上传保单）
            case "2":
                // Builds the bean from the intent's orderId string and orderPrice, unlike the pay
                // paths, which use order.orderId.
                ProtectActivity.start(activity,new OrderPayInfoBean(Long.valueOf(orderId),order.orderPrice,1));
                break;
            case "3": //"线上投保（未上传保单）"
                // Opens the not-yet-uploaded notice, which button_ok_bottom_two closes.
                showGetLayout3.setVisibility(View.VISIBLE);
                break;
            case "4": //"线上投保（已上传保单）"
                PDFActivity.start(activity, order.orderPolicyUrl);
                break;
        }
    }

    @OnClick({R.id.button_ok_bottom, 2131362483, R.id.button_ok_bottom_two})
    public void onViewPolicy(final View view) {
        switch (view.getId()) {
            case R.id.button_ok_bottom:
                // Hides the delay prompt, then opens the same insurance screen as tapping
                // toubao_text with type "2".
                showGetLayout2.setVisibility(View.GONE);
                ProtectActivity.start(activity, new OrderPayInfoBean(Long.valueOf(orderId), order.orderPrice, 1));
                break;
            case R.id.button_ok_bottom_two:
                // Only closes the notice; nothing is sent.
                showGetLayout3.setVisibility(View.GONE);
                break;
        }
    }
}
