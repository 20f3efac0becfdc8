/*
 * Lets the user fill in three fields, request an SMS verification code and submit a binding
 * request, then moves to SimBindingOkActivity on success. A text change in any field recomputes
 * whether the form is complete, which sets the submit button's selected state and gates the submit
 * click. A successful code request starts a countdown that reposts itself on the main handler and
 * keeps the code button disabled; onDestroy removes it. The scan button asks for the camera
 * permission with code 3, and the permission proxy calls openScanner when it is granted.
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

import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import api.request.SimBindRequest;
import api.request.SimSmsRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.bean.SimBindInfoBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SimBindingActivity extends BaseActivity implements TextWatcher {


    @BindView(R.id.header_left_btn)
    ImageView headerLeftBtn;
    @BindView(R.id.edit_card_phone)
    EditText editCardPhone;
    @BindView(R.id.edit_card_data)
    EditText editCardData;
    @BindView(R.id.head_search)
    EditText editVerifyText;
    @BindView(R.id.verify)
    TextView verify;
    @BindView(R.id.okbutton)
    Button okbutton;


    /**
     * Created while the activity is constructed on the UI thread, so countdown steps run on the
     * main looper and may touch views directly.
     */
    Handler handler = new Handler();
    /**
     * Seconds left before the code button is enabled again; countdownRunnable decrements it and
     * resets it to 59 when it reaches zero.
     */
    Integer countdownSeconds = 59;
    /**
     * True only while all three fields are non-empty; the submit click reads it, so an incomplete
     * form sends nothing.
     */
    boolean formFilled = false;


    private void updateSubmitButton() {
        // Example: with phone and code filled but the data field empty the result is false, so the
        // button stays unselected.
        if (!"".equals(editCardData.getText().toString()) && !"".equals(editCardPhone.getText().toString()) && !"".equals(editVerifyText.getText().toString())) {
            formFilled = true;
        } else {
            formFilled = false;
        }
        okbutton.setSelected(formFilled);
    }

    @PermissionGrant(3)
    public void openScanner() {
        startActivity(new Intent(activity, SimpleScannerActivity.class));
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sim_binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // Registering this activity as the watcher on all three fields makes every keystroke, and
        // any setText, call updateSubmitButton.
        editCardPhone.addTextChangedListener(this);
        editCardData.addTextChangedListener(this);
        editVerifyText.addTextChangedListener(this);
    }

    @Override
    public void onDestroy() {
        // Drops any pending countdown step so the runnable stops reposting itself once the
        // activity is destroyed.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        super.onDataRequestError(error, request);
        if (request instanceof SimBindRequest) {
            try {
                // For a failed bind the request data is read as a JSON string and its desc field
                // is shown; a body that does not parse is only printed.
                JSONObject object = new JSONObject((String) request.getData());
                ToastUtils.show(object.getString("desc"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        if (request instanceof SimSmsRequest) {

            RequesBeanMessage infoBean = (RequesBeanMessage) request.getData();
            if (infoBean.success) {
                // Runs the first countdown step at once; from here the runnable reschedules itself
                // every second.
                handler.post(countdownRunnable);
                ToastUtils.show("验证码发送成功");
            } else {
                ToastUtils.show(infoBean.desc);
            }
        }
        else if (request instanceof SimBindRequest) {
            SimBindInfoBean simBindInfoBean = (SimBindInfoBean) request.getData();
            // Starts the success screen with no extras, so it takes its default path, and
            // finishing removes this form from the back stack.
            startActivity(new Intent(activity, SimBindingOkActivity.class));
            finish();
        }
    }

    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        switch (eventAction.getType()) {
            case GUIDE_FILTER_CITY:
                // Fills the phone field from the event payload; the resulting text change also
                // refreshes the submit state.
                editCardPhone.setText(PhoneUtils.formatWithSpaces(eventAction.getData().toString()));
                break;
        }
    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateSubmitButton();
    }


    // Counts down the seconds until a new verification code may be requested
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first run shows 59 and leaves 58; the run that shows 1 leaves 0, and the
            // next run, one second later, restores the label and enables the button, about 59
            // seconds after the start.
            if (countdownSeconds > 0) {
                // verify is nulled when the view binding is unbound, so the check keeps a late
                // step from touching a cleared field.
                if (verify != null) {
                    verify.setText("   " + (countdownSeconds--) + "s");
                    verify.setTextColor(0xffA8A8A8);
                    // Disabling the button blocks new code requests while the countdown runs.
                    verify.setEnabled(false);
                }
                handler.postDelayed(this, 1000);
            } else {
                if (verify != null) {
                    verify.setText(R.string.setting_get_verity);
                    verify.setTextColor(ContextCompat.getColor(activity, R.color.zhucolor));
                    verify.setEnabled(true);
                    countdownSeconds = 59;
                }
            }
        }
    };

    @OnClick({R.id.header_left_btn, R.id.okbutton, R.id.saoyisao, R.id.verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.saoyisao:
                // Request code 3 must match the @PermissionGrant(3) on openScanner for the proxy
                // to route the grant there.
                MPermissions.requestPermissions(activity, 3, "android.permission.CAMERA");
                break;
            case R.id.verify:
                //验证码
                if (!TextUtils.isEmpty(editCardData.getText().toString())) {
                    if (!PhoneUtils.isValidNumber(activity, editCardData.getText().toString(), "86")) {
                        ToastUtils.show(getString(R.string.edit_phone_error_text));
                        return;
                    } else if (!TextUtils.isEmpty(editCardPhone.getText().toString()) && !TextUtils.isEmpty(editCardData.getText().toString())) {
                        // The phone field is passed through formatWithSeparator with a space
                        // separator, and the country code 86 goes as its own argument.
                        requestData(new SimSmsRequest(activity, ToastUtils.formatWithSeparator(editCardPhone.getText().toString(), ' '), "86", editCardData.getText().toString()));
                    } else {
                        ToastUtils.show("请填写完成信息");
                    }
                }
                break;
            case R.id.okbutton:
                if (formFilled) {
                    // Submits only when formFilled is set, with the same phone formatting and
                    // country code as the code request.
                    requestData(new SimBindRequest(activity, ToastUtils.formatWithSeparator(editCardPhone.getText().toString(), ' '), "86", editCardData.getText().toString(), Integer.parseInt(editVerifyText.getText().toString())));
                }
                break;
        }
    }

    @OnClick({R.id.webview_explain, R.id.webview_problem, R.id.webview_city})
    public void onViewClickedWeb(View view) {
        switch (view.getId()) {
            case R.id.webview_explain:
                WebActivity.start(activity, "https://html.travelapp.example/capp/sim_explain.html");
                break;
            case R.id.webview_problem:
                WebActivity.start(activity, "https://html.travelapp.example/capp/sim_problem.html");
                break;
            case R.id.webview_city:
                WebActivity.start(activity, "https://html.travelapp.example/capp/country.html");
                break;
        }
    }

}
