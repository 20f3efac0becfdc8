/*
 * Shows a full-screen bottom popup that offers a discount: the first panel collects an area code,
 * a phone number and a verification code, and the second panel reports the result. A tap on the
 * verify view checks the phone number and sends a SendCaptchaRequest. If that succeeds, the shared
 * handler runs a 59-second countdown on the verify view. A tap on one_button sends a
 * NewUserRegisterRequest. Its success handler switches panels through initDiscontView, then either
 * logs the user in or posts DISCONT_OK on EventBus. The popup is the listener for both requests,
 * so both results arrive in onDataRequestSucceed.
 */
package evdaren.xiangbaoche.com.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import api.request.NewUserRegisterRequest;
import api.request.SendCaptchaRequest;
import api.request.SimListRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AreaCodeActivity;
import evdaren.xiangbaoche.com.activity.BaseActivity;
import evdaren.xiangbaoche.com.activity.DiscontListActivity;
import evdaren.xiangbaoche.com.data.bean.RequesMessage;
import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.DescChecker;
import evdaren.xiangbaoche.com.utils.PhoneUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：app优惠弹出框
 */

public class PopupWindowMainDiscont implements DataRequestListener {

    /**
     * Filled by ButterKnife.bind in the constructor; these fields are null before that call and
     * are set back to null when the binding is unbound.
     */
    @BindView(R.id.one_content_text_one)
    TextView oneContentTextOne;
    @BindView(R.id.one_content_text_two)
    TextView oneContentTextTwo;
    @BindView(R.id.one_content_text_three)
    TextView oneContentTextThree;
    @BindView(R.id.change_mobile_areacode)
    TextView changeMobileAreacode;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.verify)
    TextView verify;
    @BindView(R.id.one_button)
    TextView oneButton;
    @BindView(R.id.line_view)
    LinearLayout lineView;
    @BindView(R.id.clear_button)
    ImageView clearButton;
    @BindView(R.id.discont_layout_one)
    RelativeLayout discontLayoutOne;
    @BindView(R.id.two_content_text)
    TextView twoContentText;
    @BindView(R.id.three_content_text)
    TextView threeContentText;
    @BindView(R.id.two_button)
    TextView twoButton;
    @BindView(R.id.discont_layout_two)
    RelativeLayout discontLayoutTwo;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    /**
     * Root of the inflated popup_main_discont layout; it is the popup's content and the root that
     * ButterKnife searches for the bound views.
     */
    private View menuLayout;
    private PopupWindowCompat popup;
    /**
     * Host activity: used for resources and strings, to start activities, as the listener for
     * SimListRequest and for the decor view the popup is shown over.
     */
    private BaseActivity context;

    public PopupWindowMainDiscont(BaseActivity context) {
        //获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(context);
        //这里就是使用我们自定义的布局文件了
        menuLayout = inflater.inflate(R.layout.popup_main_discont, null);
        //创建PopupWindow实例
        popup = new PopupWindowCompat(menuLayout, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must happen before any click handler or request callback reads the view fields;
        // it runs before context is assigned, because binding only reads the layout.
        ButterKnife.bind(this, menuLayout);
        this.context = context;
        initView();
    }

    /**
     * Switches from the entry panel to the result panel and picks both texts by response code. For
     * example, code "200" gives discont_str_five and discont_str_six, and any other code gives
     * discont_str_two and discont_str_three. Returns true when the user is not yet logged in,
     * which onDataRequestSucceed uses to decide whether to log in with the returned bean.
     */
    private boolean initDiscontView(String code) {
        discontLayoutTwo.setVisibility(View.VISIBLE);
        discontLayoutOne.setVisibility(View.GONE);
        threeContentText.setText(code.equals("200") ? context.getResources().getString(R.string.discont_str_six)
                : context.getResources().getString(R.string.discont_str_three));
        twoContentText.setText(code.equals("200") ? context.getResources().getString(R.string.discont_str_five)
                : context.getResources().getString(R.string.discont_str_two));
        return !UserEntity.getUser().isLogin(context);
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        // Focus lets the popup's EditTexts take keyboard input; each setSoftInputMode call sets
        // the whole mode value, so the adjust-resize call is the one in effect.
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDataRequestCancel(BaseDataRequest request) {

    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {
        // Only registration failures are handled: the string form of the request data is passed to
        // DescChecker.isValid, and failures of other request types do nothing here.
        if (request instanceof NewUserRegisterRequest) {
            DescChecker.isValid(request.getData().toString());
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        // Captcha result: on success, runnable is posted at once, so the verify view switches to
        // its disabled "(59s)" state right away; on failure, the server's desc is shown as a
        // toast.
        if (request instanceof SendCaptchaRequest) {
            RequesMessage mm = (RequesMessage) request.getData();
            if (mm.success) {
                handler.post(runnable);
                ToastUtils.show("验证码发送成功");
            } else {
                ToastUtils.show(mm.desc);
            }
        } else if (request instanceof NewUserRegisterRequest) {
            // Registration result: the result panel is shown first. If the user was not logged in,
            // the returned bean logs them in whatever its code, and DISCONT_USER_LOGIN carries
            // that bean. Otherwise, only code 200 posts DISCONT_OK. An exception from the cast, or
            // a null bean, is printed, and the panels stay as they were.
            try {
                UserBean bean = (UserBean) request.getData();
                if (initDiscontView(String.valueOf(bean.code))) {
                    UserEntity.getUser().loginSucceed(context, bean);
                    EventBus.getDefault().post(new EventAction(EventType.DISCONT_USER_LOGIN, bean));
                } else {
                    if (bean.code == 200) {
                        EventBus.getDefault().post(new EventAction(EventType.DISCONT_OK));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that constructs the popup, so the
     * countdown runnable runs on that thread and can update the verify view.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before another code can be requested; set back to 59 when the countdown ends.
     */
    private Integer time = 59;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run shows the current value, decrements it and reposts itself one second later.
            // "(59s)" is shown first and "(1s)" last. The run after that finds 0, restores the
            // original text and colour, re-enables the view and resets time to 59.
            if (time > 0) {

                // The null checks cover runs after the binding has cleared verify.
                if (verify != null) {
                    verify.setText("   (" + (time--) + "s)");
                    verify.setTextColor(0xffa8a8a8);
                    verify.setEnabled(false);
                }
                handler.postDelayed(this, 1000);

            } else {
                if (verify != null) {
                    verify.setText(R.string.setting_get_verity);
                    verify.setTextColor(ContextCompat.getColor(context, R.color.zhucolor));
                    verify.setEnabled(true);
                    time = 59;
                }
            }
        }
    };

    /**
     * Handles every click in the popup by view id; icon and change_mobile_areacode both open
     * AreaCodeActivity, which does not change the label here, while setAreaCode does.
     */
    @OnClick({R.id.icon, R.id.verify, R.id.discont_layout_one, R.id.one_button, R.id.clear_button, R.id.clear_image, R.id.change_mobile_areacode, R.id.two_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon:
            case R.id.change_mobile_areacode:
                context.startActivity(new Intent(context, AreaCodeActivity.class));
                break;
            case R.id.verify:
                if (TextUtils.isEmpty(loginPhone.getText().toString())) {
                    ToastUtils.show(context.getString(R.string.order_travelerinfo_phone_hint));
                } else if (!PhoneUtils.isValidNumber(context, loginPhone.getText().toString(), changeMobileAreacode.getText().toString().substring(1))) {
                    ToastUtils.show(context.getString(R.string.edit_phone_error_text_two));
                } else {
                    // The popup is passed as the listener, so the reply comes back to
                    // onDataRequestSucceed.
                    SendCaptchaRequest request = new SendCaptchaRequest(context, changeMobileAreacode.getText().toString().substring(1), loginPhone.getText().toString(), 3, 0);
                    HttpRequestUtils.request(context, request, this, true);
                }
                break;
            // A logged-in user triggers a SimListRequest, handled by the host activity, before the
            // popup closes; a guest only closes it. clear_image below does the same.
            case R.id.clear_button:
                if (UserEntity.getUser().isLogin(context)) {
                    HttpRequestUtils.request(context, new SimListRequest(context), context, false);
                }
                popup.dismiss();
                break;
            case R.id.clear_image:
                if (UserEntity.getUser().isLogin(context)) {
                    HttpRequestUtils.request(context, new SimListRequest(context), context, false);
                }
                popup.dismiss();
                break;
            // A tap on the entry panel's background hides the keyboard for both input fields.
            case R.id.discont_layout_one:
                context.collapseSoftInputMethod(loginPhone);
                context.collapseSoftInputMethod(loginPassword);
                break;
            // Both fields must be non-empty. The code field's text, the phone number and the bare
            // area code are then sent, and the reply drives the panel switch in
            // onDataRequestSucceed.
            case R.id.one_button:
                if (TextUtils.isEmpty(loginPhone.getText().toString())) {
                    ToastUtils.show(context.getString(R.string.order_travelerinfo_phone_hint));
                } else if (TextUtils.isEmpty(loginPassword.getText().toString())) {
                    ToastUtils.show(context.getString(R.string.login_check_verity));
                } else {
                    NewUserRegisterRequest request = new NewUserRegisterRequest(context, loginPassword.getText().toString(), loginPhone.getText().toString(), changeMobileAreacode.getText().toString().substring(1));
                    HttpRequestUtils.request(context, request, this, true);
                }
                break;
            // Opens the discount list and closes the popup.
            case R.id.two_button:
                context.startActivity(new Intent(context, DiscontListActivity.class));
                popup.dismiss();
                break;
        }
    }

    /**
     * Writes "+" before the code, e.g. "86" becomes "+86", which is the form the click handlers
     * strip with substring(1).
     */
    public void setAreaCode(String code) {
        changeMobileAreacode.setText("+" + code);
    }


    /**
     * Despite its name, pins the popup to the bottom centre of the activity's decor view with no
     * offset; at MATCH_PARENT size it covers the whole window.
     */
    public void showAsDropDown() {
        // 设置PopupWindow背景颜色但是需要注意：
        // popupWindow的背景不能为null，否则无法响应返回键
        popup.setBackgroundDrawable(new BitmapDrawable());
        //这两个需要设置，外部点击也会响应，设置
        //这个需要在popbackgroud不为空下生效
        popup.setOutsideTouchable(true);
        // Focus is set again here so that, while shown, the popup takes key events such as back
        // and keyboard input.
        popup.setFocusable(true);
        popup.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
