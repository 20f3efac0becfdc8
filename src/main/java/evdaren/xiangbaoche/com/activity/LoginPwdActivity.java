/*
 * Collects an area code, phone number and password, sends them as a LoginRequest, and reacts to
 * the result through the base activity's request callbacks and events. Both text fields report to
 * this class as TextWatcher, so the submit button's selected state follows canSubmit. onClick
 * dispatches by view id. On success the user is stored through UserEntity and CLICK_USER_LOGIN is
 * posted. onEvent finishes the screen on that event or on WECHAT_LOGIN_CODE, and CITY_AREA_CODE
 * updates the area-code label read by the next submit.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import api.request.LoginRequest;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

/**
 * Password login: area code, phone number and password (LoginRequest). Leads to the SMS-code
 * login (RegisterActivity) and to the forgotten-password screen.
 */
public class LoginPwdActivity extends BaseActivity implements TextWatcher {
    TextView changeMobileAreacode;
    ImageView icon;
    View view;
    EditText loginPhone;
    ImageView eyeimage;
    EditText loginPassword;
    Button loginSubmit;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        loginPhone.addTextChangedListener(this);
        loginPassword.addTextChangedListener(this);
        findViewById(R.id.forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ForgetPwdActivity.class);
                intent.putExtra("name", "忘记密码");
                startActivity(intent);
            }
        });
    }

    /**
     * Checks only that both fields are non-empty; whether the number fits the area code is checked
     * on submit.
     */
    private boolean canSubmit() {
        return !TextUtils.isEmpty(loginPhone.getText()) && !TextUtils.isEmpty(loginPassword.getText());
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_mobile_areacode:
            case R.id.icon:
                startActivity(new Intent(this, AreaCodeActivity.class));
                break;
            case R.id.eyeimage:
                eyeimage.setSelected(!eyeimage.isSelected());
                // Selected means visible: HideReturnsTransformationMethod shows the password as
                // typed, and the password method masks it.
                loginPassword.setTransformationMethod(eyeimage.isSelected()
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Puts the cursor back after the last character once the transformation has been
                // swapped.
                loginPassword.setSelection(loginPassword.getText().length());
                break;
            case R.id.login_submit:
                // The selected look does not block the click, so empty fields are checked again
                // here and the tap is ignored.
                if (!canSubmit()) {
                    return;
                }
                // The label holds "+" followed by the code, as onEvent writes it, so "+86" becomes
                // "86" for both the number check and the request.
                String areaCode = changeMobileAreacode.getText().toString().substring(1);
                String phone = loginPhone.getText().toString();
                if (!PhoneUtils.isValidNumber(activity, phone, areaCode)) {
                    ToastUtils.show(getString(R.string.edit_phone_error_text_two));
                    return;
                }
                requestData(new LoginRequest(this, areaCode, phone, loginPassword.getText().toString()));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.verify:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        // Success does not call finish here; the screen closes in onEvent when CLICK_USER_LOGIN
        // arrives.
        if (request instanceof LoginRequest) {
            UserBean user = (UserBean) request.getData();
            UserEntity.getUser().loginSucceed(this, user);
            ToastUtils.show("登录成功");
            EventBus.getDefault().post(new EventAction(EventType.CLICK_USER_LOGIN, user));
        }
    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        // Errors with errorState -3 skip this step; for any other login error, the string of the
        // request's data is passed to DescChecker.isValid.
        if (request instanceof LoginRequest && error.errorState != -3) {
            DescChecker.isValid(request.getData().toString());
        }
    }

    @Override
    public void onEvent(EventAction action) {
        super.onEvent(action);
        switch (action.getType()) {
            case CITY_AREA_CODE:
                // Stores the code with a "+" prefix, which the submit branch strips again.
                changeMobileAreacode.setText("+" + ((AreaCodeBase) action.getData()).areaCode);
                break;
            case CLICK_USER_LOGIN:
            case WECHAT_LOGIN_CODE:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit of either field, so the button's look matches the current contents.
        loginSubmit.setSelected(canSubmit());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
