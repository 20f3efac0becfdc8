/*
 * Collects a name and two more text fields for a bank card checked on the previous screen, then
 * runs a two-step card payment. Text watchers on the three edit fields keep the submit button in
 * step with the form. A tap sends an SMS code request built from the form, the card data in
 * bankBean and the order in orderPayInfo. A successful reply stores a token and opens or refreshes
 * the payment popup, whose confirm action sends the pay request with the typed code and that
 * token. On a successful payment the screen posts an event, opens the result screen and closes.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.AccountPayRequest;
import api.request.SmsCodeSendRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.BankBean;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.PriceViewUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.widget.PopopWindowBankPay;
import evdaren.xiangbaoche.com.wxapi.WXPayEntryActivity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.greenrobot.eventbus.EventBus;

public class BankCardInlandAddActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.text_identity_card)
    TextView textIdentityCard;
    @BindView(R.id.edit_identity_card_neme)
    EditText editIdentityCardNeme;
    @BindView(R.id.edit_identity_card_phone)
    EditText editIdentityCardPhone;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.okbutton)
    Button buttonOne;

    /**
     * Created on the first successful SMS reply and reused afterwards, so later replies only
     * refresh what it shows.
     */
    private PopopWindowBankPay payPopup;
    /**
     * Set only by updateSubmitState; it gates the submit tap so no request is built from an
     * incomplete form.
     */
    private Boolean allFieldsFilled = false;

    private String accountType = "01";
    private OrderPayInfoBean orderPayInfo;
    private BankBean bankBean;
    /**
     * Token returned by a successful SMS send; the pay request sends it back, so paying depends on
     * an SMS reply having arrived first.
     */
    private String orderToken = "";

    private Handler handler = new Handler();
    /**
     * Shows the keyboard on the name field; initViews posts it with a 200 ms delay.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showSoftInputMethod(editIdentityCardNeme);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_bankcard_inland_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        Bundle bundle = getIntent().getExtras();
        orderPayInfo = (OrderPayInfoBean) bundle.getSerializable("params");
        bankBean     = (BankBean) bundle.getSerializable("bankBean");
        initViews();
    }

    private void initViews() {
        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
        // All three edit fields share this activity as their watcher, so any keystroke in them
        // reruns updateSubmitState.
        editIdentityCardNeme.addTextChangedListener(this);
        editIdentityCardPhone.addTextChangedListener(this);
        editPhone.addTextChangedListener(this);

        handler.postDelayed(showKeyboardTask, 200);
    }

    @Override
    public void onDataRequestError(ExceptionInfo exceptionInfo, BaseDataRequest request) {
        super.onDataRequestError(exceptionInfo, request);
        if (request instanceof AccountPayRequest) {
            DescChecker.isValid(request.getData().toString());

        }
    }


    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof SmsCodeSendRequest) {
            final RequesBeanMessage beanMessage = (RequesBeanMessage) request.getData();
            if (beanMessage.isSuccess()) {
                orderToken = beanMessage.getData();
                if (payPopup == null) {
                    // The popup gets the formatted price and the phone; its id 0 resends the code
                    // through the submit button and id 1 pays with the code typed into the popup.
                    payPopup = new PopopWindowBankPay(this, PriceViewUtils.formatPrice(orderPayInfo.price.doubleValue()), editPhone.getText().toString(), new PopopWindowBankPay.popupInterface() {
                        @Override
                        public void onClick(int id) {
                            switch (id) {
                                case 0:
                                    // resend the SMS code
                                    buttonOne.performClick();
                                    break;
                                case 1:
                                    // Built at click time, so it uses the latest orderToken and
                                    // the SMS code currently in the popup.
                                    AccountPayRequest payRequest = new AccountPayRequest(activity, String.valueOf(orderPayInfo.orderId), orderPayInfo.price, "C端Android", payPopup.getSMSStr(), orderToken);
                                    requestData(payRequest);
                                    break;
                            }
                        }

                    });
                }else{
                    // The popup already exists, so only the phone and price it shows are updated
                    // for the new code.
                    payPopup.sendSMS(editPhone.getText().toString(), PriceViewUtils.formatPrice(orderPayInfo.price.doubleValue()));
                }

            } else {
                ToastUtils.showToast(beanMessage.getDesc());
            }
        }else if(request instanceof AccountPayRequest){
            RequesBeanMessage beanMessage = (RequesBeanMessage)request.getData();
            // Only an exact match of this description counts as success; any other text is shown
            // as a toast.
            if("处理成功".equals(beanMessage.getDesc())){
                // Posted before finishing so that BankCardInlandAddVerifyActivity, still open
                // underneath, closes as well.
                EventBus.getDefault().post(new EventAction(EventType.BANK_PICUP_PAYINDO));
                // The result screen receives this same bean under "data", now carrying the payment
                // id and the success flag.
                orderPayInfo.orderPaymentId = beanMessage.getData();
                orderPayInfo.isPaySucceed  = true;
                Intent intent = new Intent(activity, WXPayEntryActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("data", orderPayInfo);
                intent.putExtras(mBundle);
                startActivity(intent);
                finish();
            }else{
                ToastUtils.showToast(beanMessage.getDesc());
            }


        }
    }


    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        switch (eventAction.getType()) {
            // BANK_SMS closes this screen; no other event type is handled here beyond the base
            // class.
            case BANK_SMS:
                finish();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateSubmitState();
    }


    @Override
    public void afterTextChanged(Editable s) {

    }


    private void updateSubmitState() {
        // textIdentityCard is part of the check but has no watcher, so only edits to the three
        // EditTexts rerun it. Example: name and both phone fields filled but textIdentityCard
        // empty leaves the button disabled.
        if (TextUtils.isEmpty(editIdentityCardNeme.getText().toString().trim()) ||
                TextUtils.isEmpty(editPhone.getText().toString().trim()) ||
                TextUtils.isEmpty(editIdentityCardPhone.getText().toString().trim()) ||
                TextUtils.isEmpty(textIdentityCard.getText().toString().trim()))
        {
            allFieldsFilled = false;
            buttonOne.setSelected(false);
            buttonOne.setEnabled(false);
        } else {
            buttonOne.setSelected(true);
            buttonOne.setEnabled(true);
            allFieldsFilled = true;
        }
    }


    @OnClick(R.id.okbutton)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okbutton:
                // Checked again here because performClick, used by the popup's resend, calls the
                // listener even when the button is disabled.
                if (allFieldsFilled) {
                    // Mixes form values with card data from bankBean and the order; editPhone's
                    // text is passed in two positions and accountType is the fixed "01".
                    SmsCodeSendRequest totalRequest = new SmsCodeSendRequest(activity, editIdentityCardPhone.getText().toString(), accountType, editIdentityCardNeme.getText().toString(),
                            editPhone.getText().toString(), bankBean.getBankName(), bankBean.getAccountType(), bankBean.getAccountNo(), 1, bankBean.getCradThreee().toString(), bankBean.getCradData().toString().trim(),
                            editPhone.getText().toString(), String.valueOf(orderPayInfo.orderId), orderPayInfo.price.doubleValue(), "");
                    requestData(totalRequest);
                }
                break;
        }
    }


}
