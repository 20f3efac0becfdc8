/*
 * Lets the user edit SIM delivery details: onCreate takes a SimGetInfoBean from the intent extra
 * "SimGetInfoBean", fillFields puts its address, name and phone into three edit fields, and every
 * text change rechecks that none of them is blank. On OK the trimmed values and a fixed area code
 * of "86" are written back into the same bean, which is posted on EventBus as SIM_FILTER_SCOPE
 * before the screen finishes.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.SimGetInfoBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;

import org.greenrobot.eventbus.EventBus;

public class SimFillUserInfoActivity extends BaseActivity implements TextWatcher {

    //初始话接受获取到的用户信息，
    SimGetInfoBean userInfo = new SimGetInfoBean();

    //设置默认值，如果有则显示，没有则显示"";
    private void fillFields() {
        // The text watchers are added only after the three fields are prefilled, so the prefill
        // does not call updateOkButton for each field; the single call at the end sets the
        // starting state.
        editInfo.setText(TextUtils.isEmpty(userInfo.getUserAddress()) ? "" : userInfo.getUserAddress());
        editCardName.setText(TextUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName());
        editPhone.setText(TextUtils.isEmpty(userInfo.getUserMobilePhone()) ? "" : userInfo.getUserMobilePhone());
        editCardName.addTextChangedListener(this);
        editPhone.addTextChangedListener(this);
        editInfo.addTextChangedListener(this);
        updateOkButton();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sim_fill_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // The intent must carry the "SimGetInfoBean" extra; this object is the one later updated
        // and posted.
        userInfo = (SimGetInfoBean) getIntent().getExtras().getSerializable("SimGetInfoBean");
        fillFields();
    }

    /**
     * Mirrors the OK button's state and is recomputed on every text change.
     */
    boolean formValid = false;
    @BindView(R.id.edit_card_name)
    EditText editCardName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_info)
    EditText editInfo;
    @BindView(R.id.okbutton)
    Button okbutton;

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭键盘
        hideSoftInput();
    }

    private void updateOkButton() {
        // Blank means empty after trimming: a phone of "  " trims to "" and keeps the button off.
        if (TextUtils.isEmpty(editInfo.getText().toString().trim()) || TextUtils.isEmpty(editPhone.getText().toString().trim()) || TextUtils.isEmpty(editCardName.getText().toString().trim())) {
            formValid = false;
        } else {
            formValid = true;
        }
        // The button is both selected, for its look, and enabled, for taps.
        okbutton.setSelected(formValid);
        okbutton.setEnabled(formValid);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateOkButton();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }



    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.header_left_btn, R.id.okbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.okbutton:
                // The flag is checked again before the bean is updated, so a tap counts only when
                // the form is complete.
                if (formValid) {
                    userInfo.setUserMobilePhone(editPhone.getText().toString().trim());
                    userInfo.setUserAreaCode("86");
                    userInfo.setUserAddress(editInfo.getText().toString().trim());
                    userInfo.setUserName(editCardName.getText().toString().trim());
                    // The updated bean travels in the event, and the screen finishes right after
                    // posting it.
                    EventBus.getDefault()
                            .post(new EventAction(EventType.SIM_FILTER_SCOPE, userInfo));
                    finish();
                }
                break;
        }
    }
}
