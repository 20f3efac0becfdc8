/*
 * Pays an order with a card not on file through FastPayRequest, from two text inputs and a card
 * expiry. Text watchers on the three inputs and the agreement toggle all call updateButtonState,
 * which enables the pay button only when every input is filled and the agreement is ticked. The
 * expiry comes from a year and month picker, shown as MM/YY and sent reordered as YYMM. A reply
 * with a payment id posts BANK_PICUP_PAYINDO so the card list closes, then opens the pay result
 * screen with the order info.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.FastPayRequest;

import java.util.ArrayList;
import java.util.List;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.wxapi.WXPayEntryActivity;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.greenrobot.eventbus.EventBus;

public class BankCardAllAddActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.image_ok)
    ImageView imageView;
    @BindView(R.id.okbutton)
    Button buttonOne;
    @BindView(R.id.text_card_type)
    TextView textIdentityCard;
    @BindView(R.id.edit_card_phone)
    EditText editCardPhone;
    @BindView(R.id.edit_card_phone_three)
    EditText editCardPhoneThree;
    @BindView(R.id.edit_card_data)
    TextView editCardData;
    @BindView(R.id.view_bottom)
    View viewBottom;
    /**
     * Order passed in as "params"; its id and price go into the request, and it is forwarded to
     * the result screen.
     */
    OrderPayInfoBean orderPayInfo;
    /**
     * Agreement state; starts false and is flipped to true by the performClick in initViews.
     */
    Boolean agreed = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bankcard_all_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        orderPayInfo = (OrderPayInfoBean) this.getIntent().getExtras().getSerializable("params");
        initViews();
    }

    private void initViews() {
        initDefaultTitleBar();
        // Runs the image_ok click handler once, so the agreement starts ticked and the button
        // state is computed before any input.
        imageView.performClick();
        viewBottom.setVisibility(View.GONE);
        // All three inputs share this watcher, so each change rechecks the button.
        editCardPhone.addTextChangedListener(this);
        editCardData.addTextChangedListener(this);
        editCardPhoneThree.addTextChangedListener(this);
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof FastPayRequest) {
            RequesBeanMessage message = (RequesBeanMessage) request.getData();
            // A refusal (an expired card, a bad CVN2) makes no payment and shows its desc. A payment
            // made, paid or not, opens the pay result screen as the inland card path does.
            if (TextUtils.isEmpty(message.getData())) {
                ToastUtils.showToast(message.getDesc());
            } else {
                // BankCardActivity finishes on this event, so the card list does not stay under
                // the result screen.
                EventBus.getDefault().post(new EventAction(EventType.BANK_PICUP_PAYINDO));
                orderPayInfo.orderPaymentId = message.getData();
                orderPayInfo.isPaySucceed = message.isSuccess();
                // The order goes as the serializable extra "data", the same key BankCardActivity
                // uses for the result screen.
                startActivity(new Intent(activity, WXPayEntryActivity.class).putExtra("data", orderPayInfo));
                finish();
            }
        }
    }

    @Override
    public void onDataRequestError(ExceptionInfo exceptionInfo, BaseDataRequest request) {
        super.onDataRequestError(exceptionInfo, request);
        if (request instanceof FastPayRequest) {
            // Passes the reply data as text, "null" when there is none, to DescChecker.
            DescChecker.isValid(String.valueOf(request.getData()));
        }
    }

    @OnClick({R.id.saoyisao, R.id.image_ok, R.id.webinfo, R.id.okbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saoyisao:
                break;
            case R.id.image_ok:
                agreed = !agreed;
                imageView.setSelected(agreed);
                updateButtonState();
                break;
            case R.id.webinfo:
                WebActivity.start(activity, "https://html.carhire.example/capp/payment.html");
                break;
            case R.id.okbutton:
                // editCardData holds MM/YY from the picker, so temp[0] is the month and temp[1]
                // the year, sent as YYMM: 03/20 becomes 2003. The text must contain a slash, or
                // temp[1] throws ArrayIndexOutOfBoundsException.
                String temp[] = editCardData.getText().toString().split("/");
                FastPayRequest thread = new FastPayRequest(activity, String.valueOf(orderPayInfo.orderId), orderPayInfo.price.doubleValue(), "我是描述"
                        , editCardPhone.getText().toString(), temp[1] + temp[0], editCardPhoneThree.getText().toString());
                requestData(thread);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void updateButtonState() {
        // Trimming means text of only spaces counts as empty.
        if (agreed && !TextUtils.isEmpty(editCardPhone.getText().toString().trim()) &&
                !TextUtils.isEmpty(editCardPhoneThree.getText().toString().trim())
                && !TextUtils.isEmpty(editCardData.getText().toString().trim())) {
            buttonOne.setSelected(true);
            buttonOne.setEnabled(true);
        } else {
            buttonOne.setSelected(false);
            buttonOne.setEnabled(false);
        }
    }

    @OnClick(R.id.layout_card_data)
    public void onViewClicked() {
        /*时间选择器*/
        final List<String> list = new ArrayList<>();
        final List<List<String>> list_month = new ArrayList<>();
//    选项选择器
        for (int i = 0; i < 50; i++) {//50年
            // Year labels 2000 to 2049, each ending in a one-character year suffix.
            list.add(String.valueOf(i + 2000 + "年"));
        }
        // Each inner list holds the month labels 1 to 12; the picker pairs list_month.get(i) with
        // year i.
        for (int i = 0; i < 70; i++) {
            List<String> list_new = new ArrayList<>();
            for (int j = 1; j <= 12; j++) {//12个月
                list_new.add(String.valueOf(j + "月"));
            }
            list_month.add(list_new);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // 选择年月
                String tx = list.get(options1);
                // options2 is the month index, 0 to 11, so day is the month number 1 to 12.
                int day = (int) (Double.parseDouble(String.valueOf(options2))) + 1;
                String tx2 = null;
                if (day >= 10) {
                    tx2 = String.valueOf(day);
                } else {
                    tx2 = "0" + day;
                }
                // Zero pads the month and keeps the last two digits of the year label: options1 20
                // and options2 2 give "2020" plus suffix and month 3, shown as 03/20.
                editCardData.setText(tx2 + "/" + tx.substring(2, tx.length() - 1));
            }
        })
                .setSubmitColor(ContextCompat.getColor(activity, R.color.zhucolor))
                .setCancelColor(Color.GRAY)
                .build();

        // Preselects year index 20, the year 2020.
        pvOptions.setSelectOptions(20);
        pvOptions.setPicker(list, list_month);
        pvOptions.show();
    }
}
