/*
 * Shows whether an order payment went through and sends the user on from there. Saved pay order
 * info for the user marks a WeChat Pay callback: payInfo is rebuilt from it and the SDK dispatches
 * the intent to onResp. Otherwise payInfo comes from the "data" extra, and its isPaySucceed flag
 * decides between a server query and the failure layout. A reported success is checked with the
 * server by requestPayStatus, and onDataRequestSucceed parses the reply and lets payInfo.type pick
 * the success or failure layout, loading a destination card for the default types. The
 * paySucceeded field holds the outcome shown and steers the two buttons, and onDestroy clears the
 * saved pay info.
 */
package evdaren.xiangbaoche.com.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiPaths;
import api.request.AlipayTradeQueryRequest;
import api.request.PaymentQueryRequest;
import api.request.WechatQueryOrderRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;

import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.BaseActivity;
import evdaren.xiangbaoche.com.activity.CharteredOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.PickupOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.ProtectActivity;
import evdaren.xiangbaoche.com.activity.SendOrderInfoActivity;
import evdaren.xiangbaoche.com.activity.WebInfoActivity;
import evdaren.xiangbaoche.com.data.bean.DestinationItemBase;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.OrderNavigation;
import evdaren.xiangbaoche.com.utils.ImageLoader;
import evdaren.xiangbaoche.com.xyjframe.AppConfig;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @BindView(R.id.image_ss)
    ImageView image;
    @BindView(R.id.succeed_view)
    LinearLayout succeedView;
    @BindView(R.id.defeat_view)
    TextView defeatView;
    @BindView(R.id.button_one)
    TextView buttonOne;
    @BindView(R.id.button_two)
    TextView buttonTwo;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.text_two)
    TextView textTwoView;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.textbaoxian)
    TextView textbaocian;
    @BindView(R.id.textconent)
    LinearLayout textconent;
    @BindView(R.id.button_view)
    LinearLayout buttonLayout;
    @BindView(R.id.image)
    ImageView imagedes;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.city_item)
    TextView cityItem;
    @BindView(R.id.text2)
    TextView text2;

    /**
     * Set in both branches of onCreate and read by nearly every later method: type picks the
     * layouts and navigation, and the id fields feed the status queries.
     */
    private OrderPayInfoBean payInfo;
    /**
     * Assigned only on the WeChat branch of onCreate; onNewIntent reuses it.
     */
    private IWXAPI api;

    /**
     * Filled in asynchronously by loadDestination and null until then; the card click checks for
     * null before using it.
     */
    private DestinationItemBase destination;
    /**
     * Written by each show method and read by the button handler, so it always matches the layout
     * last shown.
     */
    private boolean paySucceeded = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_ok;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDefaultTitleBar();

        viewBottom.setVisibility(View.GONE);

        // Non-empty saved pay info is what separates a WeChat Pay return from an entry with
        // extras.
        if (!TextUtils.isEmpty(UserEntity.getUser().getPayOrderInfo(this))) {
            payInfo = new OrderPayInfoBean(this);
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId);
            // The SDK parses the intent and calls onReq or onResp on this activity.
            api.handleIntent(getIntent(), this);
        } else {
            // Expects a Serializable OrderPayInfoBean under "data"; isPaySucceed true still goes
            // through a server query before success is shown.
            payInfo = (OrderPayInfoBean) getIntent().getExtras().getSerializable("data");
            if (payInfo.isPaySucceed) {
                requestPayStatus();
            } else {
                showFailedLayout();
            }
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Sends a re-delivered intent to the SDK just as onCreate does, after setIntent so
        // getIntent returns the newest one.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    //这里只处理微信支付结果
    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other response type is ignored and the layout stays
        // unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MLog.v("微信返回状态" + resp.errCode);
            switch (resp.errCode) {
                // Code 0 is the SDK's success code, and it is confirmed with the server rather
                // than shown directly; -1, -2 and any other code show the failure layout at once.
                case 0:
                    requestPayStatus();
                    break;
                case -1:
                    showFailedLayout();
                    MLog.v("可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。");
                    break;
                case -2:
                    showFailedLayout();
                    MLog.v("无需处理。发生场景：用户不支付了，点击取消，返回APP。");
                    break;
                default:
                    showFailedLayout();
                    break;
            }
        }
    }

    @Override
    public void onDataRequestError(ExceptionInfo info, BaseDataRequest request) {
        super.onDataRequestError(info, request);
        // Any failed query, whichever of the three kinds, ends on the failure layout.
        showFailedLayout();
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);

        String responseStr = (String) request.getData();

        // A reply that is not a JSON object shows failure and stops before any type branching.
        JSONObject json = null;
        try {
            json = new JSONObject(responseStr);
        } catch (JSONException e) {
            e.printStackTrace();
            showFailedLayout();
            return;
        }

        // These defaults hold when a field is missing, because each catch only logs. Status is
        // read before the city id, so {"status":"SUCCESS"} with no serviceCityId gives paySucceed
        // true and cityId 0.
        boolean paySucceed = false;
        int cityId = 0;

        // The Alipay query reads "status" and a top-level "serviceCityId", while the two other
        // queries read "payStatus" and "extParameters.cityId".
        if (request instanceof AlipayTradeQueryRequest) {
            try {
                paySucceed = "SUCCESS".equals(json.getString("status"));
                cityId = json.getInt("serviceCityId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (request instanceof WechatQueryOrderRequest) {
            try {
                paySucceed = "SUCCESS".equals(json.getString("payStatus"));

                JSONObject extJson = json.getJSONObject("extParameters");
                cityId = extJson.getInt("cityId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (request instanceof PaymentQueryRequest) {

            try {
                paySucceed = "SUCCESS".equals(json.getString("payStatus"));

                JSONObject extJson = json.getJSONObject("extParameters");
                cityId = extJson.getInt("cityId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Type 5 calls its own layouts and loads no destination. Every other type goes through
        // showSucceedLayout or showFailedLayout, which send type 4 to the charter layouts, and a
        // success also loads the destination, type 4 included.
        switch (payInfo.type) {

            case 5:
                if (paySucceed) showPaySucceeded();
                else showPayFailed();
                break;
            default:
                if (paySucceed) {
                    showSucceedLayout();
                    loadDestination(cityId);
                } else showFailedLayout();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the saved info means the next opening without a WeChat callback takes the
        // extras branch of onCreate.
        super.onDestroy();
        // 删除保存的支付信息
        UserEntity.getUser().clearPayOrderInfo(this);
    }

    /**
     * Picks one of three queries. On the WeChat path it queries by orderId and paymentId, passing
     * "2" for type 5 and "" otherwise. Otherwise it uses the Alipay trade query when
     * orderPaymentId is empty, and PaymentQueryRequest when it is set. The reply is read in
     * onDataRequestSucceed, whose instanceof checks match these three classes.
     */
    private void requestPayStatus() {

        BaseDataRequest request;
        if (!TextUtils.isEmpty(UserEntity.getUser().getPayOrderInfo(this)))
            request = new WechatQueryOrderRequest(this, payInfo.orderId, payInfo.paymentId,payInfo.type==5 ? "2" : "");
        else {
            if (TextUtils.isEmpty(payInfo.orderPaymentId)) {
                request = new AlipayTradeQueryRequest(this, payInfo.orderId, payInfo.outTradeNo);
            } else {
                request = new PaymentQueryRequest(this, payInfo.orderId, payInfo.orderPaymentId);
            }
        }
        requestData(request);
    }

    /**
     * Receives the city id parsed from the payment reply and fetches the discover line with that
     * id. The reply's "data" field is parsed into a DestinationItemBase and displayed. On a JSON
     * error or a failed request nothing is shown and destination keeps its earlier value.
     */
    private void loadDestination(int lineId) {

        // The anonymous TypeToken subclass captures DestinationItemBase as a Type for
        // JsonUtils.fromJson.
        final Type resType = new TypeToken<DestinationItemBase>() {}.getType();
        OkGo.get(AppConfig.apiHost + ApiPaths.devPort8080 + "/basicdata/v1.0/p/capp/discover/line/" + lineId)     // 请求方式和请求url
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body().toString());
                            destination = (DestinationItemBase) JsonUtils.fromJson(json.getString("data"), resType);
                            showDestination();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    /**
     * The destination card opens the web page only once a destination with a non-empty forwardUrl
     * has loaded; before that, clicks do nothing.
     */
    @OnClick(R.id.button_view)
    public void onViewClicked() {

        if (destination != null && !TextUtils.isEmpty(destination.forwardUrl)) {
            Intent intent = new Intent(this, WebInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", destination);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * What each button does depends on payInfo.type and on paySucceeded, matching the texts set by
     * the show methods.
     */
    @OnClick({R.id.button_one, R.id.button_two})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.button_one:
                // For types 4 and 5 the first button returns home. It posts page index 0 before
                // starting MainActivity so the main screen opens on its first page. Other types
                // open the order detail screen whatever the outcome.
                switch (payInfo.type) {
                    case 4:
                    case 5:
                        EventBus.getDefault().post(new EventAction(EventType.SET_MAIN_PAGE_INDEX, 0));
                        startActivity(new Intent(activity, MainActivity.class));
                        finish();
                        break;
                    default:
                        if (paySucceeded) {
                            openOrderInfo();
                        } else openOrderInfo();
                        break;
                }

                break;
            case R.id.button_two:
                // For type 5 the second button only closes the page. For type 4 a success opens
                // the order through OrderNavigation, and a failure just closes. For other types a
                // success opens ProtectActivity with payInfo, and a failure opens the order
                // detail.
                switch (payInfo.type) {
                    case 5:     //关闭页面
                        finish();
                        break;
                    case 4:
                        if (paySucceeded) {
                            OrderNavigation.openOrderInfo(activity, String.valueOf(payInfo.orderId), true);
                            finish();
                        } else finish();
                        break;
                    default://投保
                        if (paySucceeded) {
                            ProtectActivity.start(activity, payInfo);
                            finish();
                        } else openOrderInfo();

                        break;
                }

                break;
            default:
                break;
        }
    }

    /**
     * Expects type 1, 2 or 3, which map to the pickup, drop-off and charter detail screens. The
     * order id is passed as a string under "OrderId", and PAY_CANCEL is posted with 1 before this
     * page finishes.
     */
    private void openOrderInfo() {

        Intent intent = null;
        switch (payInfo.type) {
            case 1:         // 接机
                intent = new Intent(WXPayEntryActivity.this, PickupOrderInfoActivity.class);
                break;
            case 2:         // 送机
                intent = new Intent(WXPayEntryActivity.this, SendOrderInfoActivity.class);
                break;
            case 3:         // 包车
                intent = new Intent(WXPayEntryActivity.this, CharteredOrderInfoActivity.class);
                break;
        }

        intent.putExtra("OrderId", String.valueOf(payInfo.orderId));//订单id
        startActivity(intent);
        EventBus.getDefault().post(new EventAction(EventType.PAY_CANCEL, 1));
        finish();//关闭页面
    }

    /**
     * Types 4 and 5 get their own layouts. Other types show the success image with an order-detail
     * button and an insurance button, and post ORDER_DAY_SUCCEED.
     */
    private void showSucceedLayout() {
        switch (payInfo.type) {
            case 4:
                showCharterSucceeded();
                break;
            case 5:
                showPaySucceeded();
                break;
            default:
                paySucceeded = true;
                linear.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.order_pay_success);
                textbaocian.setVisibility(View.VISIBLE);
                buttonOne.setVisibility(View.VISIBLE);
                buttonTwo.setVisibility(View.VISIBLE);
                buttonOne.setText("查看订单详情");
                buttonTwo.setText("填写投保信息");

                EventBus.getDefault().post(new EventAction(EventType.ORDER_DAY_SUCCEED));
                break;
        }
    }

    /**
     * Mirrors showSucceedLayout. The default failure layout hides the success block and the text
     * content, and offers view-order and continue-payment buttons.
     */
    private void showFailedLayout() {
        switch (payInfo.type) {
            case 4:
                showCharterFailed();
                break;
            case 5:
                showPayFailed();
                break;
            default:
                paySucceeded = false;
                linear.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.order_pay_fail);
                defeatView.setVisibility(View.VISIBLE);
                succeedView.setVisibility(View.GONE);
                buttonOne.setVisibility(View.VISIBLE);
                buttonTwo.setVisibility(View.VISIBLE);
                buttonOne.setText("查看订单");
                buttonTwo.setText("继续支付");
                textconent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The card appears only when a destination with a main picture URL exists; otherwise
     * buttonLayout keeps the visibility the layout gave it. A missing title or city name shows as
     * empty text.
     */
    private void showDestination() {

        if (destination == null) return;
        if (TextUtils.isEmpty(destination.mainPicUrl)) return;

        buttonLayout.setVisibility(View.VISIBLE);
        ImageLoader.displayImage(imagedes, destination.mainPicUrl, 1);
        text1.setText(TextUtils.isEmpty(destination.title) ? "" : destination.title);

        cityItem.setText(TextUtils.isEmpty(destination.cityName) ? "" : destination.cityName);
    }

    // type 5 支付成功
    private void showPaySucceeded() {

        // INVISIBLE, rather than GONE, hides the destination card and insurance text while keeping
        // their space. textTwoView is removed entirely.
        paySucceeded = true;
        linear.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.INVISIBLE);
        image.setImageResource(R.mipmap.order_pay_success);
        textbaocian.setVisibility(View.INVISIBLE);
        buttonOne.setVisibility(View.VISIBLE);
        buttonTwo.setVisibility(View.VISIBLE);
        textTwoView.setVisibility(View.GONE);
        buttonOne.setText("返回首页");
        buttonTwo.setText("查看我的SIM卡");

        EventBus.getDefault().post(new EventAction(EventType.ORDER_DAY_SUCCEED));
    }

    // type 5 支付失败
    private void showPayFailed() {

        // Sets the same views as the default failure layout, but the first button reads as a
        // return home, which the click handler carries out for type 5.
        paySucceeded = false;
        linear.setVisibility(View.VISIBLE);
        image.setImageResource(R.mipmap.order_pay_fail);
        defeatView.setVisibility(View.VISIBLE);
        succeedView.setVisibility(View.GONE);
        buttonOne.setVisibility(View.VISIBLE);
        buttonTwo.setVisibility(View.VISIBLE);
        buttonOne.setText("返回首页");
        buttonTwo.setText("继续支付");
        textconent.setVisibility(View.GONE);
    }

    // type 4 支付成功
    private void showCharterSucceeded() {

        // Same layout as the type 5 success, but the second button opens order details, and it
        // also posts CHARTER_LIST_REFRESH after ORDER_DAY_SUCCEED.
        paySucceeded = true;
        linear.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.INVISIBLE);
        image.setImageResource(R.mipmap.order_pay_success);
        textbaocian.setVisibility(View.INVISIBLE);
        buttonOne.setVisibility(View.VISIBLE);
        buttonTwo.setVisibility(View.VISIBLE);
        textTwoView.setVisibility(View.GONE);

        buttonOne.setText("返回首页");
        buttonTwo.setText("查看订单详情");

        EventBus.getDefault().post(new EventAction(EventType.ORDER_DAY_SUCCEED));
        EventBus.getDefault().post(new EventAction(EventType.CHARTER_LIST_REFRESH));

    }

    // type 4 支付失败
    private void showCharterFailed() {

        // Same layout as the type 5 failure; for type 4 the second button just closes the page
        // when paySucceeded is false.
        paySucceeded = false;
        linear.setVisibility(View.VISIBLE);
        image.setImageResource(R.mipmap.order_pay_fail);
        defeatView.setVisibility(View.VISIBLE);
        succeedView.setVisibility(View.GONE);
        buttonOne.setVisibility(View.VISIBLE);
        buttonTwo.setVisibility(View.VISIBLE);
        buttonOne.setText("返回首页");
        buttonTwo.setText("继续支付");
        textconent.setVisibility(View.GONE);
    }
}
