/*
 * Lists the user's saved bank cards for an order and pays with one by SMS code. onCreate reads the
 * order info and pay type from the intent and asks for the card list; the list reply builds the
 * adapter, whose row clicks come back through BankCardListener. Clicking a card records its
 * position and requests an SMS code, and the code reply opens or refreshes a pay popup whose
 * confirm sends AccountPayRequest with the typed code and the token from the SMS reply. A paid
 * reply, or an event from the add-card screen, ends this screen.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.AccountPayRequest;
import api.request.BankAccountsRequest;
import api.request.DeleteBankAccountRequest;
import api.request.SmsCodeSendRequest;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.adapter.BankCardAdapter;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.bean.YLBankAccount;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.utils.PriceViewUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.PopopWindowBankPay;
import evdaren.xiangbaoche.com.widget.PopupWindowImClearListItem;
import evdaren.xiangbaoche.com.wxapi.WXPayEntryActivity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

public class BankCardActivity extends BaseActivity implements BankCardAdapter.BankCardListener {

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.choose_payment_price_tv)
    TextView choosePaymentPriceTv;
    @BindView(R.id.recyclerview)
    ListView recyclerview;
    @BindView(R.id.view_bottom)
    View viewBottom;
    /**
     * Card list from the latest BankAccountsRequest reply; it is replaced on every reload, so a
     * stored position refers to the list as it was when clicked.
     */
    private ArrayList<YLBankAccount> mData;
    private BankCardAdapter adapter;
    /**
     * 1, the intent default, selects SMS payment on a saved card and the inland add screen; any
     * other value only allows adding a card through BankCardAllAddActivity.
     */
    private Integer payType;
    /**
     * Token from the last SMS code reply, sent back with the pay request.
     */
    private String payToken = null;
    private PopopWindowBankPay payPopup;
    /**
     * Row last clicked; the popup callback reads this field when it fires, not the value it had
     * when the popup was built.
     */
    private int position;
    private OrderPayInfoBean payInfo;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // Throws if the intent carries no extras; the caller must pass the order as the
        // serializable "params".
        payInfo = (OrderPayInfoBean) getIntent().getExtras().getSerializable("params");
        payType = getIntent().getIntExtra("PayType", 1);
        viewBottom.setVisibility(View.GONE);
        // Views that need mData are set up only when this request succeeds, in initViews.
        requestData(new BankAccountsRequest(activity, payType));
    }

    private void initViews() {
        initDefaultTitleBar();
        choosePaymentPriceTv.setText(PriceViewUtils.formatPrice(payInfo.price.doubleValue()));
        adapter = new BankCardAdapter(activity, mData);
        adapter.setListener(this);
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof BankAccountsRequest) { // 获取银行卡列表
            mData = (ArrayList<YLBankAccount>) request.getData();
            // Runs on every list reply, including reloads after a delete or a BANK_SMS event, so
            // the adapter is rebuilt each time.
            initViews();
        } else if (request instanceof SmsCodeSendRequest) { // 发送短信验证码
            RequesBeanMessage message = (RequesBeanMessage) request.getData();
            payToken = message.getData();
            if (message.isSuccess()) {
                // The popup is built once, on the first successful code reply; later replies only
                // reset it through sendSMS for the card now chosen.
                if (payPopup == null) {
                    payPopup = new PopopWindowBankPay(this, PriceViewUtils.formatPrice(payInfo.price.doubleValue()),
                            mData.get(position).reservedMobile,
                            new PopopWindowBankPay.popupInterface() {
                                @Override
                                public void onClick(int type) {
                                    // Type 0 asks for a new code for the same card; type 1 pays
                                    // with the code typed into the popup and the saved token.
                                    switch (type) {
                                        case 0:
                                            SmsCodeSendRequest smsCodeSendRequest = new SmsCodeSendRequest(activity,
                                                    mData.get(position).reservedMobile, payInfo.price.doubleValue(),
                                                    mData.get(position).accountNo);
                                            requestData(smsCodeSendRequest);
                                            break;
                                        case 1:
                                            AccountPayRequest payRequest = new AccountPayRequest(activity,
                                                    String.valueOf(payInfo.orderId),
                                                    payInfo.price , "C端Android",
                                                    payPopup.getSMSStr(), payToken);
                                            requestData(payRequest);
                                            break;
                                    }
                                }
                            });
                } else {
                    payPopup.sendSMS(mData.get(position).reservedMobile, PriceViewUtils.formatPrice(payInfo.price.doubleValue()));
                }
            } else {
                ToastUtils.show(message.getDesc());
            }
        } else if (request instanceof AccountPayRequest) {
            RequesBeanMessage message = (RequesBeanMessage) request.getData();
            // Only an exact match of the reply's desc with this fixed text counts as paid; any
            // other desc is shown as a toast and the user stays here.
            if ("处理成功".equals(message.getDesc())) {
                payInfo.isPaySucceed = true;
                payInfo.orderPaymentId = message.getData();
                navigateToWxPay();
            } else {
                ToastUtils.show(message.getDesc());
            }
        } else if (request instanceof DeleteBankAccountRequest) {
            RequesBeanMessage message = (RequesBeanMessage) request.getData();
            if (message.isSuccess()) {
                // Reloads the list after a delete so the removed card leaves the screen.
                requestData(new BankAccountsRequest(activity, payType));
            }
        }
    }

    private void navigateToWxPay() {
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", payInfo);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing keeps back navigation from returning to the card list after payment.
        finish();
    }

    /**
     * A position equal to mData.size(), one past the last card, is the add-card row; e.g. with 2
     * cards, positions 0 and 1 return 1 and position 2 returns 0.
     */
    public int getItemType(int position) {
        if (position == mData.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onCardLongClick(final int position) {
        PopupWindowImClearListItem popupWindow = new PopupWindowImClearListItem(this, new PopupWindowImClearListItem.intfaceClickOrderClear() {
            @Override
            public void clearOrder() {
                // accountNo must parse as a long, or parseLong throws before any request is sent.
                DeleteBankAccountRequest request = new DeleteBankAccountRequest(activity, Long.parseLong(mData.get(position).accountNo));
                requestData(request);
            }
        });

        popupWindow.showAsDropDown();
    }

    @Override
    public void onCardClick(int position) {
        this.position = position;
        switch (getItemType(position)) {
            case 0: // 添加银行卡
                // Pay type 1 opens the inland verify screen, any other type the general add
                // screen; both receive the order as "params".
                Intent intent = new Intent(activity, payType == 1 ? BankCardInlandAddVerifyActivity.class : BankCardAllAddActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("params", payInfo);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                break;
            case 1: // 已有银行卡
                // Only pay type 1 acts on a saved card; for other types the click just stores the
                // position.
                switch (payType) {
                    case 1: // 国内卡发送短信
                        SmsCodeSendRequest smsCodeSendRequest = new SmsCodeSendRequest(activity,
                                mData.get(position).reservedMobile, payInfo.price.doubleValue(),
                                mData.get(position).accountNo);
                        requestData(smsCodeSendRequest);
                        break;
                }
                break;
        }
    }

    @Override
    public void onEvent(EventAction action) {
        super.onEvent(action);
        switch (action.getType()) {
            // BANK_SMS reloads the list; BANK_PICUP_PAYINDO, posted by BankCardAllAddActivity once
            // a payment is made, closes this screen too.
            case BANK_SMS:
                requestData(new BankAccountsRequest(activity, payType));
                break;
            case BANK_PICUP_PAYINDO:
                finish();
                break;
        }
    }

    @OnClick(R.id.web_button)
    public void onViewWeb() {
        WebActivity.start(activity, "https://html.carhire.example/capp/withdraw.html");
    }
}
