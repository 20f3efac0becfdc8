/*
 * Shows a full-screen bottom popup for entering a six-digit SMS code during bank payment, with a
 * resend countdown and a pay button. The constructor binds views through ButterKnife, configures
 * input and calls sendSMS, which shows the popup, clears the code, restarts the countdown and
 * raises the keyboard. Taps go back through popupInterface: 0 asks to resend and 1 asks to pay,
 * after which the caller reads the code with getSMSStr. Resending is done by calling sendSMS
 * again. runnable and runnableTwo share the handler, and the countdown runnable and sendSMS share
 * the time counter.
 */
package evdaren.xiangbaoche.com.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.BaseActivity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;

import org.greenrobot.eventbus.EventBus;

//银行支付的验证码添加
public class PopopWindowBankPay implements ItemPasswordLayout.InputCompleteListener {

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.runstate)
    TextView runstate;
    @BindView(R.id.smstext)
    TextView smstext;
    @BindView(R.id.act_zhifubao_IPLayout)
    ItemPasswordLayout actZhifubaoIPLayout;

    /**
     * Seconds left before a resend is allowed; reset to 59 by sendSMS and when the countdown ends.
     */
    private int time = 59;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick shows the current value and then decrements it, so the text runs from 59
            // down to 1 over about 59 seconds, and the next tick shows the resend label and
            // re-enables the view.
            if (time > 0) {
                if (runstate != null) {
                    runstate.setText(String.valueOf(time--) + "秒后重发");
                    runstate.setTextColor(ContextCompat.getColor(context, R.color.basic_gray_send));
                    runstate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    runstate.setEnabled(false);//使得按钮不可点击
                }
                handler.postDelayed(this, 1000);//每隔1s更新一次
            } else {
                if (runstate != null) {
                    runstate.setText("重新发送");
                    Drawable nav_up = context.getResources().getDrawable(R.mipmap.currency_arrow_right);
                    runstate.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
                    runstate.setTextColor(ContextCompat.getColor(context, R.color.basic_black));
                    runstate.setEnabled(true);
                    time = 59;
                }
            }
        }
    };
    /**
     * Raises the keyboard on the code field; sendSMS posts it with a delay so the popup is on
     * screen first.
     */
    private Runnable runnableTwo = new Runnable() {
        @Override
        public void run() {
            context.showSoftInputMethod(actZhifubaoIPLayout.getEditText());
        }
    };
    private View                menuLayout;
    private PopupWindowCompat   popup;
    private BaseActivity        context;
    private popupInterface      popupInterface;
    public PopopWindowBankPay(BaseActivity context,String phone , String money , popupInterface popupInterface) {
        menuLayout = LayoutInflater.from(context).inflate(R.layout.popup_bank_pay, null);
        popup = new PopupWindowCompat(menuLayout, -1, -1);
        // Binding happens before initView and sendSMS, which both use the bound fields.
        ButterKnife.bind(this, menuLayout);
        this.context = context;
        this.popupInterface = popupInterface;
        initView();
        sendSMS(money,phone);
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        popup.setFocusable(true);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        actZhifubaoIPLayout.setSixDigits(true);
        actZhifubaoIPLayout.setInputCompleteListener(this);

    }


    @OnClick(R.id.full)
    public void onViewClicked() {

    }

    /**
     * 0 means a resend was requested, 1 means payment was requested.
     */
    public interface popupInterface {
        void onClick(int i);
    }

    @OnClick({R.id.button, R.id.full, R.id.runstate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The background closes the popup, announces BANK_SMS on EventBus and hides the
            // keyboard; the no-argument onViewClicked also runs for this view and does nothing.
            case R.id.full:
                popup.dismiss();
                EventBus.getDefault().post(new EventAction(EventType.BANK_SMS));
                context.hideSoftInput();
                break;
            case R.id.runstate: //重新发送
                popupInterface.onClick(0);
                break;
            case R.id.button: //出发支付按钮
                popupInterface.onClick(1);
                break;
            default:
                break;
        }
    }

    public String getSMSStr(){
        return actZhifubaoIPLayout.getStrDate();
    }

    @Override
    public void inputComplete(boolean canShow) {
        // The pay button is usable only while the code field reports complete input.
        button.setSelected(canShow);
        button.setEnabled(canShow);

    }

    public void sendSMS(String money, String phone) {
        // Showing only when hidden lets the same method serve the first send and every resend.
        if (!popup.isShowing()){
            showAsDropDown();
        }
        time = 59;
        actZhifubaoIPLayout.clearContent();
        // Removing a pending tick first keeps a single countdown; otherwise two chains would each
        // decrement time every second.
        handler.removeCallbacks(runnable);
        // The first argument is masked as a phone number with its first three and last four
        // characters kept, e.g. 13812345678 becomes 138 **** 5678. It needs at least four
        // characters or substring throws.
        smstext.setText("验证码已发送至手机 " + money.substring(0, 3) + " **** " + money.substring(money.length() - 4, money.length()));
        handler.post(runnable);
        // The second argument is shown after ¥ on the pay button.
        button.setText("¥ " + phone);
        handler.postDelayed(runnableTwo,200);
    }

    private void showAsDropDown(){
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
