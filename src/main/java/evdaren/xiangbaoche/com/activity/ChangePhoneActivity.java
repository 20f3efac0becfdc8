/*
 * Checks the area code and number the same way before both the code request and the change
 * request, and keeps the submitted pair until the server answers, since the fields can be edited
 * meanwhile. A single Runnable on a main-thread Handler drives the resend countdown, reposting
 * itself each second; onDestroy removes it. The area code is chosen in AreaCodeActivity and comes
 * back as a CITY_AREA_CODE event handled in onEvent. Both text fields share one watcher that marks
 * the submit button selected when both are filled.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import api.request.MobileChangeRequest;
import api.request.SendCaptchaRequest;
import butterknife.BindView;
import butterknife.OnClick;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

/**
 * 更换已绑定的手机号：选区号、填新手机号、获取短信验证码（60 秒后可重发），提交
 * MobileChangeRequest；成功后保存新号码、发出 CHANGE_MOBILE 并关闭。
 */
public class ChangePhoneActivity extends BaseActivity implements TextWatcher {

    /** 验证码重发间隔（秒） */
    private static final int COUNTDOWN_SECONDS = 60;

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.change_mobile_current)
    TextView currentPhoneText;
    @BindView(R.id.change_mobile_areacode)
    TextView areaCodeTextView;
    @BindView(R.id.change_mobile_mobile)
    EditText mobileEditText;
    @BindView(R.id.change_mobile_verity)
    EditText verityEditText;
    @BindView(R.id.change_mobile_getcode)
    TextView getCodeBtn;
    @BindView(R.id.change_mobile_submit)
    Button submitButton;

    /**
     * Created on the main thread, so the countdown runs on the UI thread and may touch views.
     */
    private final Handler handler = new Handler();
    /**
     * Seconds left before a new code may be requested; counted down by countdownTask.
     */
    private int countdown;
    /** 提交时的新号码，成功后保存 */
    private String pendingPhone;
    private String pendingAreaCode;

    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // ButterKnife's unbind may already have cleared the field; then the tick stops without
            // reposting.
            if (getCodeBtn == null) {
                return;
            }
            // Starting from 60 the button shows 60s, 59s, down to 1s, and on the tick after 1s it
            // returns to the enabled prompt, about 60 seconds in all.
            if (countdown > 0) {
                getCodeBtn.setText(countdown + "s");
                getCodeBtn.setTextColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.basic_gray));
                getCodeBtn.setEnabled(false);
                countdown--;
                handler.postDelayed(this, 1000);
            } else {
                getCodeBtn.setText(R.string.setting_get_verity);
                getCodeBtn.setTextColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.zhucolor));
                getCodeBtn.setEnabled(true);
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen closes if the user is signed out elsewhere (IM_USER_EXIT).
        isConstraintExit(true);
        initDefaultTitleBar();
        centreTV.setText("更换手机号");
        viewBottom.setVisibility(View.GONE);

        String areaCode = UserEntity.getUser().getAreaCode(this);
        String phone = UserEntity.getUser().getPhone(this);
        StringBuilder current = new StringBuilder("当前手机号：");
        if (!TextUtils.isEmpty(areaCode)) {
            current.append("+").append(areaCode).append(" ");
        }
        if (!TextUtils.isEmpty(phone)) {
            current.append(phone);
        }
        currentPhoneText.setText(current);
        // With no stored area code the picker starts at +86.
        areaCodeTextView.setText("+" + (TextUtils.isEmpty(areaCode) ? "86" : areaCode));

        mobileEditText.addTextChangedListener(this);
        verityEditText.addTextChangedListener(this);
    }

    @OnClick({R.id.icon, R.id.change_mobile_areacode, R.id.change_mobile_getcode, R.id.change_mobile_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
            case R.id.change_mobile_areacode:
                // 选中的区号由 CITY_AREA_CODE 事件带回
                startActivity(new Intent(this, AreaCodeActivity.class));
                break;
            case R.id.change_mobile_getcode: {
                String areaCode = getAreaCode();
                String mobile = mobileEditText.getText().toString().trim();
                // checkNumber shows its own toast on failure, so the click just ends here.
                if (!checkNumber(areaCode, mobile)) {
                    return;
                }
                hideSoftInput();
                requestData(new SendCaptchaRequest(this, areaCode, mobile, 3, 0));
                break;
            }
            case R.id.change_mobile_submit: {
                String areaCode = getAreaCode();
                String mobile = mobileEditText.getText().toString().trim();
                if (!checkNumber(areaCode, mobile)) {
                    return;
                }
                String captcha = verityEditText.getText().toString().trim();
                if (TextUtils.isEmpty(captcha)) {
                    ToastUtils.show(getString(R.string.login_change_mobile_check3));
                    return;
                }
                hideSoftInput();
                // The number is held until the reply, because only the server's success makes it
                // the account's new number.
                pendingPhone = mobile;
                pendingAreaCode = areaCode;
                requestData(new MobileChangeRequest(this, areaCode, mobile, captcha));
                break;
            }
        }
    }

    /** 区号去掉前面的 "+"；未选时为 "" */
    private String getAreaCode() {
        String text = areaCodeTextView.getText().toString().trim();
        // With "+852" this gives "852"; text without a leading + is returned as typed.
        return text.startsWith("+") ? text.substring(1) : text;
    }

    private boolean checkNumber(String areaCode, String mobile) {
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.show(getString(R.string.login_change_mobile_check1));
            return false;
        }
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(getString(R.string.login_change_mobile_check2));
            return false;
        }
        // Changing to the number already on the account, with the same area code, is refused; the
        // same number under another area code passes.
        if (TextUtils.equals(mobile, UserEntity.getUser().getPhone(this))
                && TextUtils.equals(areaCode, UserEntity.getUser().getAreaCode(this))) {
            ToastUtils.show(getString(R.string.login_change_mobile_check4));
            return false;
        }
        return true;
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof SendCaptchaRequest) {
            RequesMessage resp = (RequesMessage) request.getData();
            if (resp != null && resp.success) {
                ToastUtils.show("验证码发送成功");
                countdown = COUNTDOWN_SECONDS;
                // A pending tick is removed first so a second success does not run two countdowns
                // at twice the speed.
                handler.removeCallbacks(countdownTask);
                handler.post(countdownTask);
            } else if (resp != null) {
                ToastUtils.show(resp.desc);
            }
        } else if (request instanceof MobileChangeRequest) {
            RequesMessage resp = (RequesMessage) request.getData();
            if (resp != null && resp.success) {
                // pendingPhone and pendingAreaCode are the values from the last submit, not what
                // the fields show now.
                UserEntity.getUser().setPhone(this, pendingPhone);
                UserEntity.getUser().setAreaCode(this, pendingAreaCode);
                EventBus.getDefault().post(new EventAction(EventType.CHANGE_MOBILE));
                ToastUtils.show("手机号更换成功");
                finish();
            } else if (resp != null) {
                ToastUtils.show(resp.desc);
            }
        }
    }

    @Override
    public void onDataRequestError(ExceptionInfo errorInfo, BaseDataRequest request) {
        super.onDataRequestError(errorInfo, request);
        if (request instanceof SendCaptchaRequest || request instanceof MobileChangeRequest) {
            // errorState -3 is answered with the no-network message; other errors pass the request
            // data to DescChecker.
            if (errorInfo.errorState == -3) {
                ToastUtils.show(getString(R.string.no_network));
            } else if (request.getData() != null) {
                DescChecker.isValid(request.getData().toString());
            }
        }
    }

    @Override
    public void onEvent(EventAction action) {
        super.onEvent(action);
        switch (action.getType()) {
            case CITY_AREA_CODE:
                AreaCodeBase data = (AreaCodeBase) action.getData();
                // The area code arrives without a plus; the + is added here and stripped again by
                // getAreaCode.
                areaCodeTextView.setText("+" + data.areaCode);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy unbinds the views, so no queued tick fires against a
        // closed screen.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground, such as when the area
        // code picker opens.
        hideSoftInput();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for either field; selected only changes the button's look, and onClick still checks
        // the fields itself.
        submitButton.setSelected(mobileEditText.getText().length() > 0 && verityEditText.getText().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
