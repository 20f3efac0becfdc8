/*
 * Lets the user request a SIM card: they pick one of two receive modes with the image/image2
 * toggles, enter contact details in SimFillUserInfoActivity, then submit an apply request. The
 * details come back through onEvent as a SimGetInfoBean, which replaces userInfo and swaps the
 * empty prompt for a summary of address, name and phone. okbutton sends SimApplyRequest only once
 * userInfo has a user name. A reply with code 200 opens SimBindingOkActivity and closes this
 * screen; any other code shows the reply's description as a toast.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.SimApplyRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.RequesBeanMessage;
import evdaren.xiangbaoche.com.data.bean.SimGetInfoBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

public class SimGetCardActivity extends BaseActivity {
    @BindView(R.id.head_search)
    TextView headSearch;
    @BindView(R.id.fill_info_layout)
    LinearLayout fillInfoLayout;
    @BindView(R.id.fill_info_text)
    TextView textView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.okbutton)
    Button okbutton;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.text_info_name)
    TextView textInfoName;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;

    /**
     * Starts as an empty bean, so the fill-in screen always receives an object; the filled bean
     * from the event replaces it whole.
     */
    private SimGetInfoBean userInfo = new SimGetInfoBean();
    /**
     * Tracks which toggle is selected; it is read only when the request is sent.
     */
    boolean receiveByPost = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_sim_getsim;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // A simulated tap on the first toggle gives both images a selected state that matches
        // receiveByPost being true; this needs the click binding in place by the time
        // super.onCreate returns.
        image.performClick();
    }


    @OnClick({R.id.header_left_btn, R.id.image, R.id.image2, R.id.okbutton, R.id.fill_info_layout, R.id.info_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.image:
                setReceiveMode(true);
                break;
            case R.id.image2:
                setReceiveMode(false);
                break;
            // The prompt and the filled summary open the same editor, each passing the current
            // userInfo under the key SimGetInfoBean.
            case R.id.fill_info_layout:
            case R.id.info_layout:
                Intent intent = new Intent(activity, SimFillUserInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("SimGetInfoBean", userInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.okbutton:
                // Only once the contact info has come back from SimFillUserInfoActivity.
                if (userInfo.getUserName() != null) {
                    // Turns the toggle into the string the request carries: receiveByPost true
                    // gives "100", false gives "200".
                    userInfo.setUserReceiveMethod(receiveByPost ? "100" : "200");
                    requestData(new SimApplyRequest(activity, userInfo));
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.webview_explain, R.id.webview_problem, R.id.webview_city})
    public void onViewClickedWeb(View view) {
        switch (view.getId()) {
            case R.id.webview_explain:
                WebActivity.start(activity, "https://pages.example/capp/sim_explain.html");
                break;
            case R.id.webview_problem:
                WebActivity.start(activity, "https://pages.example/capp/sim_problem.html");
                break;
            case R.id.webview_city:
                WebActivity.start(activity, "https://pages.example/capp/country.html");
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the two images exclusive, so exactly one is selected after each call, and the field
     * follows the argument.
     */
    private void setReceiveMode(boolean receiveByPost) {
        if (receiveByPost) {
            image.setSelected(true);
            image2.setSelected(false);
        } else {
            image.setSelected(false);
            image2.setSelected(true);
        }
        this.receiveByPost = receiveByPost;
    }


    @Override
    public void onEvent(EventAction eventAction) {
        super.onEvent(eventAction);
        switch (eventAction.getType()) {
            case SIM_FILTER_SCOPE:
                // The payload is cast without a check, so every SIM_FILTER_SCOPE event reaching
                // here must carry a SimGetInfoBean.
                userInfo = (SimGetInfoBean) eventAction.getData();
                // Only okbutton's selected look changes here; the user-name check in onViewClicked
                // is what decides whether a tap sends the request.
                okbutton.setSelected(true);
                fillInfoLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                textInfo.setText(userInfo.getUserAddress());
                textInfoName.setText(userInfo.getUserName() + "  " + userInfo.getUserMobilePhone());

                break;
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        // Replies to other request types get only the base-class handling above.
        if (request instanceof SimApplyRequest) {
            RequesBeanMessage data = (RequesBeanMessage) request.getData();
            if (data.getCode() == 200) {
                Intent intent = new Intent(activity, SimBindingOkActivity.class);
                // Passes false under the key "aa" to the result screen.
                intent.putExtra("aa",false);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.show(data.getDesc());
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Hides the soft keyboard when the user returns to this screen, such as coming back from
        // the fill-in screen.
        hideSoftInput();
    }
}
