/*
 * First step of adding a bank card for an order payment. It collects the card number, an expiry
 * chosen in a year/month picker and a second card field, and it requires the agreement checkbox. A
 * submit looks up the card with BankCardInfoRequest. The returned BankBean is completed with the
 * expiry and the second field, then handed with the order to BankCardInlandAddActivity. This
 * screen stays open underneath and closes when the payment-success or SMS event arrives.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.BankCardInfoRequest;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.BankBean;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

public class BankCardInlandAddVerifyActivity extends BaseActivity implements TextWatcher {
    /**
     * Read from the "params" extra in onCreate and passed on unchanged to the next screen.
     */
    OrderPayInfoBean orderPayInfo;

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.edit_card_phone)
    EditText editCardPhone;
    @BindView(R.id.edit_card_data)
    TextView editCardData;
    @BindView(R.id.edit_card_phone_three)
    EditText editCardPhoneThree;
    @BindView(R.id.okbutton)
    Button buttonOne;
    @BindView(R.id.image_ok)
    ImageView imageView;


    /**
     * Starts true, matching the selected image set in initViews; the image_ok tap toggles it.
     */
    Boolean agreementChecked = true;
    Boolean canSubmit = false;

    private ArrayList<String> cardDates;

    private Handler handler = new Handler();
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showSoftInputMethod(editCardPhone);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_bankcard_inland_add_verify;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras with an OrderPayInfoBean under "params".
        orderPayInfo = (OrderPayInfoBean) bundle.getSerializable("params");
        initViews();
    }


    private void initViews() {
        initDefaultTitleBar();
        imageView.setSelected(true);
        viewBottom.setVisibility(View.GONE);
        editCardPhone.addTextChangedListener(this);
        // editCardData is filled only by the picker, but its watcher still reruns
        // updateSubmitState when a date is set.
        editCardData.addTextChangedListener(this);
        editCardPhoneThree.addTextChangedListener(this);
        handler.postDelayed(showKeyboardTask, 200);
    }

    @Override
    public void onDataRequestError(ExceptionInfo exceptionInfo, BaseDataRequest request) {
        super.onDataRequestError(exceptionInfo, request);
        // Every failed card lookup gets the same fixed toast; the typed values stay in place so
        // the user can retry.
        if (request instanceof BankCardInfoRequest) {
            ToastUtils.showToast("银行卡验证失败");
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof BankCardInfoRequest) {
            // The expiry and the second field are read again from the form when the reply arrives,
            // not taken from the request.
            BankBean bankBean = (BankBean) request.getData();
            // the field shows MM/YY, the card data is stored as YYMM
            String[] params = editCardData.getText().toString().split("/");
            // Example: a field value "05/21" splits into "05" and "21" and is stored as "2105".
            bankBean.setCradData(params[1] + params[0]);
            bankBean.setCradThreee(editCardPhoneThree.getText().toString().trim());
            Intent intent = new Intent(activity, BankCardInlandAddActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("params", orderPayInfo);
            bundle.putSerializable("bankBean", bankBean);
            intent.putExtras(bundle);
            // This activity is not finished here; it waits for the events handled in onEvent.
            activity.startActivity(intent);
        }
    }


    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        switch (eventAction.getType()) {
            // Posted by BankCardInlandAddActivity after a successful payment.
            case BANK_PICUP_PAYINDO:
                finish();
                break;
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
        // Unticking the agreement disables the button even when all three fields are filled.
        if (!agreementChecked ||
                TextUtils.isEmpty(editCardPhone.getText().toString().trim()) ||
                TextUtils.isEmpty(editCardPhoneThree.getText().toString().trim()) ||
                TextUtils.isEmpty(editCardData.getText().toString().trim()))
        {
            canSubmit = false;
            buttonOne.setSelected(false);
            buttonOne.setEnabled(false);
        }else {
            buttonOne.setSelected(true);
            buttonOne.setEnabled(true);
            canSubmit = true;
        }

    }

    @OnClick({R.id.image_ok, R.id.okbutton, R.id.webinfo,R.id.layout_card_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okbutton:
                // Sends only the card number; the other two fields are used after the reply.
                if (canSubmit) {
                    requestData(new BankCardInfoRequest(activity, editCardPhone.getText().toString().trim()));
                }
                break;
            case R.id.image_ok:
                // Flips the flag and recomputes the button state at once, since the toggle changes
                // no text and so fires no watcher.
                agreementChecked = !agreementChecked;
                imageView.setSelected(agreementChecked);
                updateSubmitState();
                break;
            case R.id.webinfo:
                WebActivity.start(activity, "https://html.example/capp/payment.html");
                break;
            case R.id.layout_card_data:
                // Builds 20 years, 2018 to 2037, and for each year the same list of months 1 to
                // 12, because the picker's linked second column takes one month list per year.
                final List dates = new ArrayList<>();
                final List<List> list = new ArrayList<>();
                for (int j = 0; j < 20; j++) {
                    dates.add(String.valueOf(j + 2018 + "年"));
                }
                for (int i = 0; i < 20; i++) {
                    List<String> month = new ArrayList<>();
                    for (int j = 1; j <= 12; j++) {
                        month.add(String.valueOf(j + "月"));
                    }
                    list.add(month);
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        String tx = (String) dates.get(options1);
                        // option2 is zero-based, so index 4 becomes month 5 and is padded to "05",
                        // while months 10 to 12 keep two digits. With year index 3 ("2021年") the
                        // field reads "05/21".
                        option2++;
                        String monthText = option2 >= 10 ? String.valueOf(option2) : "0" + option2;
                        // "2018年" becomes "18"
                        editCardData.setText(monthText + "/" + tx.substring(2, tx.length() - 1));
                    }
                }).setSubmitColor(ContextCompat.getColor(activity, R.color.zhucolor))
                        .setCancelColor(Color.GRAY).build();
                pvOptions.setPicker(dates, list);
                pvOptions.show();
                break;
        }
    }
}
