/*
 * Signs a user in with a phone number and an SMS code. Editing either text box calls
 * onTextChanged, which updates canSubmit and the submit button's selected state. Tapping "verify"
 * checks the number against the selected area code and sends a SendCaptchaRequest. When that
 * succeeds, countdownTask posts itself once a second and keeps the button disabled. Submit sends a
 * CaptchaLoginRequest, and a successful reply records the user and posts CLICK_USER_LOGIN on
 * EventBus. This activity receives that event itself and finishes, as it also does after a WeChat
 * login code. An area-code event rewrites the "+code" label.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.CaptchaLoginRequest;
import api.request.SendCaptchaRequest;

import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.LoginParameter;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.WeChatLoginUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterActivity extends BaseActivity implements TextWatcher{

    @BindView(R.id.verify)
    TextView verify;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_phone)
    EditText phoneEditText;
    @BindView(R.id.back)
    ImageView headerLeftBtn;
    @BindView(R.id.login_submit)
    Button login_submit;
    @BindView(R.id.change_mobile_areacode)
    TextView textView;
    @BindView(R.id.miaoshu2)
    TextView miaoshu2;
Handler handler=new Handler();
    LoginParameter loginParameter=new LoginParameter();

    /**
     * Seconds still to show on the verify button, which drops by one each tick and goes back to 59
     * when the countdown ends.
     */
    Integer countdown = 59;

    /**
     * True only when both the phone and code boxes hold text, and the submit click checks it
     * before sending anything.
     */
    boolean canSubmit = false;

    /**
     * Called from onTextChanged on either box, so the button state follows every edit; for
     * example, a filled phone box with an empty code box gives false.
     */
    private void updateSubmitState() {
        if(!"".equals(phoneEditText.getText().toString())&&!"".equals(loginPassword.getText().toString())){
            canSubmit=true;
        }
        else{
            canSubmit=false;
        }
        login_submit.setSelected(canSubmit);
    }

    /**
     * Each run shows the current count and posts itself again 1000 ms later. Starting from 59, it
     * shows 59 down to 1 over about 59 seconds. On the following run the count is 0, so it
     * restores the label, colour and enabled state and stops posting.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                // The null checks let a tick that arrives after the views have been cleared skip
                // the UI work.
                if (verify != null) {
                    verify.setText("   (" + countdown + "s)");
                    verify.setTextColor(0xffa8a8a8);
                    verify.setEnabled(false);
                }
                countdown--;

                handler.postDelayed(this, 1000);
            } else {
                if (verify != null) {
                    verify.setText(R.string.setting_get_verity);
                    verify.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.zhucolor));
                    verify.setEnabled(true);
                    countdown = 59;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Removing the pending tick stops the countdown from running again after the activity is
        // destroyed.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }


    protected void addTextWatchers() {
        loginPassword.addTextChangedListener(this);
        phoneEditText.addTextChangedListener(this);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTextWatchers();
    }

    @OnClick({R.id.verify, R.id.back,R.id.login_submit,R.id.miaoshu2,R.id.change_mobile_areacode,R.id.shouji_layout,R.id.icon,R.id.wx_layout})
    public void  OnClick(View view){
        switch (view.getId()) {
            case R.id.verify:
                if(!TextUtils.isEmpty(phoneEditText.getText().toString())){
                    // The area-code label has the form "+code" (see the CITY_AREA_CODE event), so
                    // substring(1) drops the plus sign before the code is passed on.
                    if(!PhoneUtils.isValidNumber(activity,phoneEditText.getText().toString(),textView.getText().toString().substring(1))){
                        ToastUtils.show(getString(R.string.edit_phone_error_text_two));
                        return;
                    }
                    requestData(new SendCaptchaRequest(activity,textView.getText().toString().substring(1),phoneEditText.getText().toString(), 3,0));
                    // The number is kept in loginParameter only after the request has been issued,
                    // and an invalid number returns earlier.
                    loginParameter.mobile=phoneEditText.getText().toString();
                }else{
                    ToastUtils.show("手机号码不能为空");
                }

                break;

            case R.id.shouji_layout:
                startActivity(new Intent(this,LoginPwdActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.login_submit:
                if(canSubmit){
                    if(!"".equals(loginPassword.getText().toString())||!"".equals(loginPassword.getText().toString())){
                        // The same "+"-stripped area code, the phone and the typed code are sent
                        // together, so the login uses whatever area code is shown at submit time.
                        requestData(new CaptchaLoginRequest(this,textView.getText().toString().substring(1),phoneEditText.getText().toString(),loginPassword.getText().toString()));
                        loginParameter.password=loginPassword.getText().toString();
                    }

                }
                break;
            case R.id.icon:
            case R.id.change_mobile_areacode:
                startActivity(new Intent(this,AreaCodeActivity.class));
                break;
            case R.id.wx_layout:
                // The shared flag is set before WeChatLoginUtils.login starts the WeChat login.
                MainActivity.hasLaunched=true;
                WeChatLoginUtils.login(RegisterActivity.this);
                break;
            case R.id.miaoshu2:
                startActivity(new Intent(this,taiokuanActivity.class));
                break;


        }
    }
    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        // Only login failures get this extra handling. A failed code request goes only through the
        // base class.
        if(request instanceof CaptchaLoginRequest){
            if(error.errorState != -3) {
                String err = request.getData().toString();
                DescChecker.isValid(err);
            }
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if(request instanceof SendCaptchaRequest){
            RequesMessage entity = (RequesMessage)request.getData();
            if (entity.success) {
                // The countdown starts only after the server confirms the code was sent, and a
                // failure shows the server's desc text instead.
                handler.post(countdownTask);
              ToastUtils.show("验证码发送成功");
            }
           else {
             ToastUtils.show(entity.desc);
          }

        }
        else if(request instanceof CaptchaLoginRequest){
            UserBean user = (UserBean)request.getData();
            ToastUtils.show("登录成功");
            // The user is stored first, and the CLICK_USER_LOGIN event that follows also reaches
            // onEventMainThread below, which finishes this screen.
            UserEntity.getUser().loginSucceed(this,user);
            EventBus.getDefault().post(new EventAction(EventType.CLICK_USER_LOGIN,user));

        }
    }
    @Subscribe
    public void onEventMainThread(EventAction evt) {
        switch (evt.getType()) {
            case CITY_AREA_CODE:
                AreaCodeBase areaCodeBase=(AreaCodeBase)evt.getData();
                // Writes the label back in "+code" form, which the substring(1) calls above depend
                // on.
                textView.setText("+"+areaCodeBase.areaCode);
                break;
            case WECHAT_LOGIN_CODE:
                finish();
                break;
            case CLICK_USER_LOGIN:
                finish();
                break;

            case WECHAT_LOGIN_OVER:
                MLog.log("微信登录失败");
                break;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback of the TextWatcher does any work, which is enough because it fires on
        // every change to either box.
        updateSubmitState();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
