/*
 * Runs the screen where a signed-in user binds a mobile number to their account. Picking an area
 * code opens AreaCodeActivity, and the chosen code comes back as a CITY_AREA_CODE event stored as
 * "+code" in the area code field. A successful SendCaptchaRequest starts a once-a-second countdown
 * on the get-code button. Submitting sends ThirdAccountBindMobileRequest, and on success the
 * submitted number and area code are saved to UserEntity, CHANGE_MOBILE is posted and the screen
 * closes. canSubmit, countdown and the pending number are shared between the click handlers, the
 * text watcher and the request callbacks.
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

import api.request.SendCaptchaRequest;
import api.request.ThirdAccountBindMobileRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AreaCodeBase;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.ImageLoader;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindPhoneActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.change_mobile_submit)
    Button changMobileSubnit;
    @BindView(R.id.change_mobile_mobile)
    EditText mobileEditText;
    @BindView(R.id.change_mobile_verity)
    EditText verityEditText;
    @BindView(R.id.change_mobile_getcode)
    TextView getCodeBtn;
    @BindView(R.id.change_mobile_areacode)
    TextView areaCodeTextView;
    @BindView(R.id.headtext)
    TextView headView;
    @BindView(R.id.imagehead)
    ImageView headImagehead;


    /**
     * True only while both the mobile and code fields are non-empty; updateSubmitState sets it and
     * the submit click returns early when it is false.
     */
    boolean canSubmit = false;

    Handler handler = new Handler();

    /**
     * Each run shows the current countdown, decrements it and reposts itself one second later;
     * when countdown reaches 0 it restores the button instead. Starting from 59, the label shows
     * 59 down to 1 and the button comes back about 59 seconds after the first run.
     */
    Runnable r = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                if (getCodeBtn != null) {
                    getCodeBtn.setText("   (" + countdown-- + "s)");
                    // grey while the countdown runs
                    getCodeBtn.setTextColor(0xFFA8A8A8);
                    getCodeBtn.setEnabled(false);
                }
                handler.postDelayed(this, 1000);
            } else {
                if (getCodeBtn != null) {
                    getCodeBtn.setText(R.string.setting_get_verity);
                    getCodeBtn.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.zhucolor));
                    getCodeBtn.setEnabled(true);
                    // Reset here so the next countdown starts from 59 again; it is only reset
                    // while the view is still bound.
                    countdown = 59;
                }
            }
        }
    };
    /**
     * Seconds left on the get-code button; it is read and decremented only by the runnable r.
     */
    Integer countdown = 59;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bind_phone;
    }


    private void setupViews() {
        initDefaultTitleBar();
        // An empty nickname gives just "Hi"; otherwise the name follows a comma, as in "Hi,Ann".
        headView.setText("".equals(UserEntity.getUser().getNickname(this))?"Hi":"Hi,"+(UserEntity.getUser().getNickname(this)));
        ImageLoader.display(this, UserEntity.getUser().getAvatar(this), headImagehead);
        // Both fields share this activity as their watcher, so typing in either one re-evaluates
        // the submit state.
        mobileEditText.addTextChangedListener(this);
        verityEditText.addTextChangedListener(this);
    }

    @OnClick({R.id.icon, R.id.change_mobile_areacode,
            R.id.change_mobile_getcode, R.id.change_mobile_submit, R.id.header_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_close:
                // The CLICK_USER_LOOUT event is posted before finish so that subscribers react to
                // the screen being closed.
                EventBus.getDefault().post(new EventAction(EventType.CLICK_USER_LOOUT));
                finish();
                break;
            case R.id.icon:
            case R.id.change_mobile_areacode:
                startActivity(new Intent(this, AreaCodeActivity.class));
                break;
            case R.id.change_mobile_getcode:
                collapseSoftInputMethod(mobileEditText);
                collapseSoftInputMethod(verityEditText);

                String areaCode = areaCodeTextView.getText().toString();
                if (TextUtils.isEmpty(areaCode)) {
                    showToast(ToastUtils.getString(R.string.login_change_mobile_check1));
                    resetGetCodeButton(true);
                    return;
                }
                // The field holds "+" followed by the code, as set in onEventMainThread, so
                // dropping the first character turns "+86" into "86".
                areaCode = areaCode.substring(1);

                String mobile = mobileEditText.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    showToast(ToastUtils.getString(R.string.login_change_mobile_check2));
                    resetGetCodeButton(true);
                    return;
                }

                // Requesting a code for the number and area code already stored on the user is
                // refused, so the user cannot rebind the same number.
                if (TextUtils.equals(mobile, UserEntity.getUser().getPhone(this))
                        && TextUtils.equals(ToastUtils.normalize(areaCode), ToastUtils.normalize(UserEntity.getUser().getAreaCode(this)))) {
                    showToast(ToastUtils.getString(R.string.login_change_mobile_check4));
                    resetGetCodeButton(true);
                    return;
                }

                // The area code is taken from the field again, with the same "+" removed.
                requestData(new SendCaptchaRequest(this, areaCodeTextView.getText().toString().substring(1), mobile, 4, Integer.valueOf(UserEntity.getUser().getThirdSource(BindPhoneActivity.this))));
                break;
            case R.id.change_mobile_submit:
                // The button stays clickable while greyed out, so this flag is what actually
                // blocks an incomplete submit.
                if (!canSubmit)
                    return;
                collapseSoftInputMethod(mobileEditText);
                collapseSoftInputMethod(verityEditText);

                String areaCode2 = areaCodeTextView.getText().toString();
                if (TextUtils.isEmpty(areaCode2)) {
                    showToast(ToastUtils.getString(R.string.login_change_mobile_check1));
                    return;
                }
                areaCode2 = areaCode2.substring(1);

                String mobile2 = mobileEditText.getText().toString();
                if (TextUtils.isEmpty(mobile2)) {
                    showToast(ToastUtils.getString(R.string.login_change_mobile_check2));
                    return;
                }

                String verity = verityEditText.getText().toString();
                if (TextUtils.isEmpty(verity)) {
                    showToast(ToastUtils.getString(R.string.login_change_mobile_check3));
                    return;
                }

                if (TextUtils.equals(mobile2, UserEntity.getUser().getPhone(this))
                        && TextUtils.equals(ToastUtils.normalize(areaCode2), ToastUtils.normalize(UserEntity.getUser().getAreaCode(this)))) {
                    showToast(ToastUtils.getString(R.string.login_change_mobile_check4));
                    return;
                }

                // Saved before the request so the success handler stores the area code and number
                // that were actually submitted, even if the fields are edited while the request runs.
                pendingPhone = mobile2;
                pendingAreaCode = areaCode2;
                requestData(new ThirdAccountBindMobileRequest(this, areaCode2, mobile2, verity));
                break;
        }
    }

    /**
     * Set just before each bind request and read only in the success branch for
     * ThirdAccountBindMobileRequest.
     */
    private String pendingPhone;
    private String pendingAreaCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        setupViews();
        buildPhoneText();
    }


    @Override
    public void onDataRequestError(ExceptionInfo e, BaseDataRequest request) {
        super.onDataRequestError(e, request);

    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof ThirdAccountBindMobileRequest) {
            // Both request types return a RequesMessage, with success deciding the branch and desc
            // giving the server's message when it fails.
            RequesMessage resp = (RequesMessage) request.getData();

            if (resp.success) {
                UserEntity.getUser().setPhone(this, pendingPhone);
                UserEntity.getUser().setAreaCode(this, pendingAreaCode);
                // The user record is updated before CHANGE_MOBILE is posted, so subscribers that
                // react to the event read the new number.
                UserEntity.getUser().setPhoneBind(this, true);
                EventBus.getDefault().post(new EventAction(EventType.CHANGE_MOBILE));
                finish();
            } else
                showToast(resp.desc);
        } else if (request instanceof SendCaptchaRequest) {
            RequesMessage resp = (RequesMessage) request.getData();
            if (resp.success) {
                showToast(ToastUtils.getString(R.string.login_change_mobile_toast2));
                // Resetting to 59 and posting with no delay makes the first tick show "(59s)"
                // straight after the success toast.
                countdown = 59;
                handler.postDelayed(r, 0);
            } else
                showToast(resp.desc);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the countdown from touching views after the activity is
        // destroyed; the fields are then cleared.
        if (handler != null && r != null) {
            handler.removeCallbacks(r);
            handler = null;
            r = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventAction event) {
        switch (event.getType()) {
            case CITY_AREA_CODE:
                AreaCodeBase data = (AreaCodeBase) event.getData();
                // The "+" added here is the prefix that the click handlers later strip with
                // substring(1).
                areaCodeTextView.setText("+" + data.areaCode);
                break;
        }
    }

    private void showToast(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called on every edit, so the submit state follows the text in both fields as it is
        // typed.
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * With stop true, only the label and colour are restored, and the enabled state is left
     * unchanged; it is called when validation fails before any captcha request is sent.
     */
    private void resetGetCodeButton(boolean stop) {
        if (stop) {
            getCodeBtn.setText(R.string.login_get_verity);
            getCodeBtn.setTextColor(ContextCompat.getColor(this, R.color.zhucolor));
        }
    }


    private void updateSubmitState() {
        // Whitespace counts as content, so a field holding only a space still enables submit.
        canSubmit = !("".equals(mobileEditText.getText().toString())
                || "".equals(verityEditText.getText().toString()));
        // The selected state only gives the button its active look; clicks are still gated by
        // canSubmit.
        changMobileSubnit.setSelected(canSubmit);
    }


    /**
     * Concatenates the stored area code, prefixed with "+", and the stored number, skipping either
     * part that is empty; for example 86 and 5551234 give "+865551234", and an empty area code
     * gives just "5551234".
     */
    private void buildPhoneText() {
        String areaCode;
        String mobile;
        StringBuilder builder = new StringBuilder();
        areaCode = UserEntity.getUser().getAreaCode(this);
        if (!TextUtils.isEmpty(areaCode)) {
            builder.append("+" + areaCode);
        }
        mobile = UserEntity.getUser().getPhone(this);
        if (!TextUtils.isEmpty(mobile)) {
            builder.append(mobile);
        }
    }
}
