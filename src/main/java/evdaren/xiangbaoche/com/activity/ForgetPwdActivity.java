/*
 * Handles a password-reset form: the user picks an area code, asks for a verification code for a
 * phone number, and submits the phone number with two more inputs. The three text fields share one
 * TextWatcher, which recomputes the submit flag after every edit. The submit click sends a
 * ResetPasswordRequest only while that flag is set. Network results come back through
 * onDataRequestSucceed and onDataRequestError, branched on the request's type. A successful
 * captcha send starts a one-second countdown that keeps the verify button disabled until it
 * reaches zero.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.ResetPasswordRequest;
import api.request.SendCaptchaRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

public class ForgetPwdActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.title_neme)
    TextView titleView;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.change_mobile_areacode)
    TextView changeMobileAreacode;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.verify)
    TextView verify;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.eyeimage)
    ImageView eyeimage;
    @BindView(R.id.pwd_layout)
    RelativeLayout pwdLayout;
    @BindView(R.id.login_submit)
    Button login_submit;
    @BindView(R.id.pwdedit)
    EditText pwdedit;
    /**
     * Set only by updateSubmitState, which also copies it into the submit button's selected state;
     * the submit click checks it before sending anything.
     */
    boolean submitEnabled;
    boolean phoneFilled;
    boolean loginPasswordFilled, pwdeditFilled;
    boolean passwordVisible = false;
    /**
     * The next number the countdown shows. It drops by one on each tick and goes back to 59 when
     * the countdown ends.
     */
    Integer countdownSeconds = 59;
    Handler countdownHandler = new Handler();
    // Counts down the resend delay on the verify button, then re-enables it
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 0) {
                if (verify != null) {
                    // Post-decrement, so the first tick shows 59 and leaves 58. Ticks show 59 down
                    // to 1, and the tick after that finds 0 and restores the button, so the button
                    // stays disabled for about 59 seconds.
                    Integer temp = countdownSeconds--;
                    verify.setText("   (" + temp + "s)");
                    verify.setTextColor(0xffA8A8A8);
                    verify.setEnabled(false);
                }
                // Reposts even when verify is null, so the count keeps running down to zero.
                countdownHandler.postDelayed(this, 1000);
            } else {
                // This branch does not repost, so the chain of ticks ends here until the next
                // successful captcha send.
                if (verify != null) {
                    verify.setText(R.string.setting_get_verity);
                    verify.setTextColor(ContextCompat.getColor(ForgetPwdActivity.this, R.color.zhucolor));
                    verify.setEnabled(true);
                    countdownSeconds = 59;
                }
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    /**
     * A field counts as filled whenever its text is non-empty, spaces included. For example, phone
     * "138", first field " " and second field empty gives false.
     */
    private void updateSubmitState() {
        loginPasswordFilled = !"".equals(loginPassword.getText().toString());
        pwdeditFilled = !"".equals(pwdedit.getText().toString());
        phoneFilled = !"".equals(loginPhone.getText().toString());
        if (phoneFilled && pwdeditFilled && loginPasswordFilled) {
            submitEnabled = true;
        } else {
            submitEnabled = false;
        }
        // Selection only changes the button's look; clicks still reach onViewClicked, which checks
        // submitEnabled.
        login_submit.setSelected(submitEnabled);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        titleView.setText(getIntent().getStringExtra("name"));
        initDefaultTitleBar();
        viewBottom.setVisibility(View.GONE);
        // All three fields use this activity as their watcher, so editing any of them reruns
        // updateSubmitState.
        loginPhone.addTextChangedListener(this);
        pwdedit.addTextChangedListener(this);
        loginPassword.addTextChangedListener(this);


    }

    @Override
    public void onDestroy() {
        // Drops any pending tick so the runnable, which refers to this activity, stops posting
        // itself once the activity is destroyed.
        countdownHandler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        if (request instanceof ResetPasswordRequest) {
            // The base handler runs first. Reset failures whose errorState is not -3 pass the
            // response data's string form to DescChecker.isValid.
            if (error.errorState != -3) {
                DescChecker.isValid(request.getData().toString());
            }

        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof SendCaptchaRequest) {
            // The cast assumes a SendCaptchaRequest carries a RequesMessage. The countdown starts
            // only when success is set; otherwise the message's desc is shown.
            RequesMessage messag = (RequesMessage) request.getData();
            if (messag.success) {
                countdownHandler.post(countdownRunnable);
                ToastUtils.show("验证码发送成功");
            } else {
                ToastUtils.show(messag.desc);
            }
        } else if (request instanceof ResetPasswordRequest) {
            UserBean user = (UserBean) request.getData();
            // Clears the user's need-init-password flag before the screen closes.
            UserEntity.getUser().setNeedInitPwd(activity, false);
            ToastUtils.show("重置成功");
            finish();

        }

    }

    @Override
    public void onEvent(EventAction action) {
        super.onEvent(action);
        switch (action.getType()) {
            case CITY_AREA_CODE:
                AreaCodeBase areaCode = (AreaCodeBase) action.getData();
                // The label is stored with a leading "+"; the verify and submit paths strip it
                // with substring(1).
                changeMobileAreacode.setText("+" + areaCode.areaCode);
                break;
            case CLICK_USER_LOGIN:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The only watcher callback that does work; it runs on every change in any of the three
        // fields.
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({R.id.change_mobile_areacode, R.id.icon, R.id.verify, R.id.eyeimage, R.id.login_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_mobile_areacode:
            case R.id.icon:
                // The area-code label and the icon lead to the same screen.
                startActivity(new Intent(ForgetPwdActivity.this,AreaCodeActivity.class));
                break;
            case R.id.verify:
                // Checks run in order: the field must be non-empty, then the number must pass
                // PhoneUtils with the area code minus its first character. The captcha request is
                // sent only if both pass.
                if ("".equals(loginPhone.getText().toString())) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                if (!PhoneUtils.isValidNumber(activity, loginPhone.getText().toString(),
                        changeMobileAreacode.getText().toString().substring(1))) {
                    ToastUtils.show(getString(R.string.edit_phone_error_text_two));
                    return;
                }
                requestData(new SendCaptchaRequest(activity, changeMobileAreacode.getText().toString().substring(1),
                        loginPhone.getText().toString(), 1, 0));
                break;
            case R.id.eyeimage:
                // HideReturnsTransformationMethod shows pwdedit as plain text and
                // PasswordTransformationMethod masks it. Only pwdedit is toggled, and the eye
                // icon's selected state follows the flag.
                if (!passwordVisible) {
                    pwdedit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdedit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                passwordVisible = !passwordVisible;
                eyeimage.setSelected(passwordVisible);
                break;
            case R.id.login_submit:
                // The button is never actually disabled, so this flag is what stops requests while
                // a field is empty.
                if (submitEnabled) {
                    requestData(new ResetPasswordRequest(this, changeMobileAreacode.getText().toString().substring(1),
                            loginPhone.getText().toString(),
                            loginPassword.getText().toString(),
                            pwdedit.getText().toString()));
                }
                break;

        }
    }
}
