/*
 * Shows the first SIM card from a list request: its number, status, date text and one row per card
 * order. It also lets the user unbind the card, recharge it or claim a new one. loadData sends a
 * SimListRequest, onDataRequestSucceed stores the list and its first card, and showCardInfo fills
 * the views from them. Each click handler opens a popup and first records in popupAction which
 * branch okPopup should run when the popup is confirmed, while clearPopup handles the cancel side.
 * simInfo and simInfoList stay null until the list request succeeds, and onRestart reloads so
 * changes made on screens started from here show up on return.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.SimDiscardApplyRequest;
import api.request.SimListRequest;
import api.request.SimUnbindRequest;

import java.text.ParseException;
import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.bean.SimInfoBase;
import evdaren.xiangbaoche.com.data.bean.SimInfoListBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.widget.MuchPopopWindow;
import evdaren.xiangbaoche.com.widget.PopupWindowSimCrad;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Every MuchPopopWindow opened here passes this activity as its callback, so okPopup and
 * clearPopup always answer the popup that was created last.
 */
public class SimCardInfoActivity extends BaseActivity implements MuchPopopWindow.intfaceClickOrderClear {
    /**
     * Latest popup; okPopup and clearPopup dismiss through it, so each handler assigns it just
     * before calling showAsDropDown.
     */
    MuchPopopWindow popupWindow;
    /**
     * First card of the last loaded list; it stays null until a non-empty list arrives, and
     * several click branches return early while it is null.
     */
    SimInfoBase simInfo;
    /**
     * Set true only when showCardInfo opens the claim popup on its own (availableStatus 400);
     * clearPopup then sends one SimDiscardApplyRequest and resets it, while okPopup case 5 resets
     * it without sending anything.
     */
    Boolean isPopupPending = false;
    /**
     * Selects the okPopup branch: 1 expired-card confirm, 2 unbind, 4 regions page, 5 claim-card
     * screen. It is separate from the int handed to MuchPopopWindow; for example, availableStatus
     * 100 sets 4 here but passes 5 to the popup.
     */
    int popupAction = 1;
    /**
     * Whole list response; its availableStatus decides which popup or notice the title click shows
     * and whether showCardInfo opens the claim popup.
     */
    SimInfoListBean simInfoList;

    @BindView(R.id.clear_bind_crad)
    TextView clearBindView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.okbutton)
    Button okbutton;

    @BindView(R.id.card_id)
    TextView cardId;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.sim_orders_layout)
    LinearLayout simOrdersLayout;
    @BindView(R.id.type_text)
    TextView typeView;
    @BindView(R.id.sim_info_image)
    ImageView imageView;

    @BindView(R.id.show_get_layout2)
    RelativeLayout showGetLayout2;
    @BindView(R.id.show_layout_text)
    TextView textView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sim_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        loadData();

    }

    /**
     * 加载页面数据
     */
    private void loadData() {
        okbutton.setSelected(true);
        // The reply arrives later in onDataRequestSucceed, which fills simInfo and the views.
        requestData(new SimListRequest(activity));
        // Returning false leaves touches on this layout unconsumed, so they still reach the usual
        // handling.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof SimListRequest) {
            simInfoList = (SimInfoListBean) request.getData();
            ArrayList<SimInfoBase> simcards = simInfoList.simcards;
            // A null or empty list leaves simInfo and the views unchanged, so after a reload the
            // card shown earlier stays on screen.
            if (simcards != null && simcards.size() > 0) {
                simInfo = simcards.get(0);
                showCardInfo();
            }
        } else if (request instanceof SimUnbindRequest) {
            // The unbind reply carries its result as text; Boolean.parseBoolean is true only for
            // "true" in any letter case, so null or any other text counts as failure.
            Boolean booleanExtra = Boolean.parseBoolean(((RequesBeanMessage) request.getData()).getData());
            if (booleanExtra) {
                // Posted before finish so EventBus subscribers learn that the card was removed
                // before this screen closes.
                EventBus.getDefault().post(new EventAction(EventType.SIMCRED_MIANCANCEL));
                finish();
            } else {
                ToastUtils.show("解绑失败");
            }
        }
    }

    /**
     * 显示对应的流量卡的信息
     */
    private void showCardInfo() {

        cardId.setText(PhoneUtils.formatWithSpaces(simInfo.getIccid()));
        // The activated form needs both a non-empty bind time and the status name "已激活"; it then
        // shows the activation and expiry dates, and otherwise only the activation deadline. A
        // formatting error is printed and leaves contentText with its earlier text.
        if (!TextUtils.isEmpty(simInfo.getBindTime()) && "已激活".equals(simInfo.getStatusName())) {
            try {
                String s = "激活日期：" + DateUtils.formatDate(simInfo.getActiveTime());
                s += "\n使用有效期：" + DateUtils.formatDate(simInfo.getExpireTime());
                contentText.setText(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                contentText.setText("激活有效期：" + DateUtils.formatDate(simInfo.getActivationExpireTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        typeView.setText(simInfo.getStatusName());

        // Clearing first keeps the order rows from doubling when loadData runs again from
        // onRestart.
        simOrdersLayout.removeAllViews();
        for (int i = 0; i < simInfo.getCardOrders().size(); i++) {
            // Inflating with a null parent drops the item root's layout params, so addView gives
            // the row the LinearLayout defaults.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_binding_sim_card, null);
            ((TextView) $(R.id.time_view, inflate)).setText(simInfo.getCardOrders().get(i).getSetName());
            TextView statusText = (TextView) $(R.id.status, inflate);
            // Status codes: 100 keeps the inflated colours, 200 highlights the status, and 300
            // greys both the status and the name. Any other code leaves the status text as
            // inflated.
            switch (simInfo.getCardOrders().get(i).getStatus()) {
                case "100":                 //未使用
                    statusText.setText("未使用");
                    break;
                case "200":                //使用中
                    statusText.setText("使用中");
                    statusText.setTextColor(getResources().getColor(R.color.zhucolor));
                    break;
                case "300":                 //已使用
                    statusText.setText("已使用");
                    statusText.setTextColor(getResources().getColor(R.color.basic_gray_send));
                    ((TextView) $(R.id.time_view, inflate)).setTextColor(getResources().getColor(R.color.basic_gray_send));
                    break;
            }
            simOrdersLayout.addView(inflate);

        }

        // Runs on every display, including reloads, so with availableStatus 400 the claim popup
        // reopens each time; isPopupPending makes a "暂不需要" answer send the discard request.
        if (simInfoList.availableStatus == 400) {
            popupAction = 5;
            isPopupPending = true;
            String simpopup = getResources().getString(R.string.simpopup);
            popupWindow =
                    new MuchPopopWindow(activity, "", simpopup, "暂不需要", "立即领取", this.popupAction, this);
            popupWindow.showAsDropDown();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the card after returning from the recharge list or claim-card screen, where
        // its state may have changed.
        loadData();
    }

    @OnClick({R.id.button_ok_bottom, R.id.header_title_center})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.header_title_center:
                // The title does nothing until the list has loaded.
                if (simInfoList == null) break;
                // Statuses 200, 601 and 401 show a text notice in showGetLayout2 instead of a
                // popup, and statuses not listed do nothing.
                switch (simInfoList.availableStatus) {
                    case 100:
                        popupAction = 4;
                        popupWindow =
                                new MuchPopopWindow(activity, "", getResources().getString(R.string.card_six), "我知道了", "查看开通地区", 5, this);
                        popupWindow.showAsDropDown();
                        break;
                    case 200:
                        textView.setText(getResources().getString(R.string.card_seven));
                        showGetLayout2.setVisibility(View.VISIBLE);
                        break;
                    case 300:
                        popupAction = 5;
                        String simpopup_time = getResources().getString(R.string.simpopup_time);
                        popupWindow =
                                new MuchPopopWindow(activity, "领取SIM卡", simpopup_time, "暂不需要", "立即领取", 4,
                                        this);
                        popupWindow.showAsDropDown();
                        break;
                    case 400:
                    // 400 and 500 open the same claim popup as showCardInfo but leave
                    // isPopupPending unchanged, so cancelling here sends a discard request only if
                    // one is still pending.
                    case 500:
                        popupAction = 5;
                        String simpopup = getResources().getString(R.string.simpopup);
                        popupWindow =
                                new MuchPopopWindow(activity, "", simpopup, "暂不需要", "立即领取", this.popupAction,
                                        this);
                        popupWindow.showAsDropDown();
                        break;
                    case 601:
                        textView.setText(getResources().getString(R.string.card_niti));
                        showGetLayout2.setVisibility(View.VISIBLE);
                        break;
                    case 401:
                        textView.setText(getResources().getString(R.string.card_thige));
                        showGetLayout2.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case R.id.button_ok_bottom:
                // button_ok_bottom is also bound to onViewClickedButton, so one click runs both
                // methods and both hide the notice.
                showGetLayout2.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.header_left_btn, R.id.clear_bind_crad, R.id.okbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.clear_bind_crad:
                if (simInfo == null) break;
                // Set to 2 so that confirming sends the unbind request for simInfo.
                popupAction = 2;
                popupWindow = new MuchPopopWindow(activity, "解除绑定", "确认解除绑定星联卡", "取消", "确认解绑", 2, this);
                popupWindow.showAsDropDown();
                break;
            case R.id.okbutton:
                if (simInfo == null) break;
                // An expired card cannot be recharged. popupAction 1 makes the confirm button
                // click clear_bind_crad, which opens the unbind popup, so unbinding from here
                // takes two confirmations.
                if ("已过期".equals(simInfo.getStatusName())) {
                    popupWindow = new MuchPopopWindow(activity, "充值失败", "星联卡已过期\n请解绑后重新绑定新卡", "取消", "解除绑定", 2, this);
                    popupWindow.showAsDropDown();
                    popupAction = 1;
                } else {
                    UserEntity.getUser().setSIMCradId(activity, simInfo.getId());
                    startActivity(new Intent(activity, SimGityListAcivity.class));
                }
                break;
        }
    }

    @OnClick({R.id.button_ok_bottom, R.id.show_get_layout2})
    public void onViewClickedButton(View view) {
        switch (view.getId()) {
            case R.id.button_ok_bottom:
                showGetLayout2.setVisibility(View.GONE);
                break;
            case R.id.show_get_layout2:
                showGetLayout2.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.webview_explain, R.id.webview_problem, R.id.webview_city, R.id.sim_info_image, R.id.simtextlayout})
    public void onViewClickedWeb(View view) {
        switch (view.getId()) {
            case R.id.webview_explain:
                WebActivity.start(activity, "https://html.app.example/capp/sim_explain.html");
                break;
            case R.id.webview_problem:
                WebActivity.start(activity, "https://html.app.example/capp/sim_problem.html");
                break;
            case R.id.webview_city:
                WebActivity.start(activity, "https://html.app.example/capp/country.html");
                break;
            case R.id.simtextlayout:
                if (simInfo == null) break;
                String s;
                // Uses the same activated test as showCardInfo to pick the help text, which is
                // shown in a popup anchored below imageView.
                if (!TextUtils.isEmpty(simInfo.getBindTime()) && "已激活".equals(simInfo.getStatusName())) {
                    s = getResources().getString(R.string.card_five);
                } else {
                    s = getResources().getString(R.string.card_four);
                }
                PopupWindowSimCrad.getInstance(activity, s).showAsDropDown(imageView);
                break;
        }
    }

    @Override
    public void okPopup() {
        // Cases 1 and 4 do not dismiss the popup; case 1 replaces popupWindow through the click it
        // triggers.
        switch (popupAction) {
            case 1://过期
                // performClick runs the clear_bind_crad branch of onViewClicked, which sets
                // popupAction to 2 and opens the unbind confirmation.
                clearBindView.performClick();
                break;
            case 2://解绑
                // popupAction becomes 2 only after a simInfo null check, so simInfo is set here;
                // the reply is handled in onDataRequestSucceed.
                requestData(new SimUnbindRequest(activity, simInfo.getId()));
                popupWindow.getPopopWindow().dismiss();
                break;
            case 4://开通地区
                WebActivity.start(activity, "https://html.app.example/capp/country.html");
                break;
            case 5://领取SIM卡
                isPopupPending = false;
                startActivity(new Intent(activity, SimGetCardActivity.class));
                popupWindow.getPopopWindow().dismiss();
                break;
        }
    }

    @Override
    public void clearPopup() {
        // Cancel always dismisses, and the discard request goes out at most once per automatic
        // claim popup.
        popupWindow.getPopopWindow().dismiss();
        if (isPopupPending) {
            isPopupPending = false;
            requestData(new SimDiscardApplyRequest(activity));
        }
    }
}
