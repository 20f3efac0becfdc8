/*
 * Sells a data set for one country: onCreate reads a SimFlowListBean from the intent extra "data",
 * and bindData shows the country name plus the price and days of the first two sets, then selects
 * the first set. The two set cards act as toggles that never stay selected together, and OK hands
 * the chosen set's id and price with the user's SIM card id to PayActivity. As the ScrollView
 * moves, the header fades from clear to white once the scroll passes half the top image's height,
 * swapping icons and text colour at that point.
 */
package evdaren.xiangbaoche.com.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.OrderPayInfoBean;
import evdaren.xiangbaoche.com.data.bean.SIMPayBean;
import evdaren.xiangbaoche.com.data.bean.SimFlowListBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;

/**
 * View.setOnScrollChangeListener exists only from API level 23, and this annotation silences
 * lint's check on that.
 */
@SuppressLint("NewApi")
public class SimFlowActivity extends BaseActivity implements View.OnScrollChangeListener{

    SimFlowListBean flowListBean;
    //顶部图片高度
    int imageHeight;
    //选着状态
    Boolean flowOneSelected = false;
    Boolean flowTwoSelected = false;

    private void bindData() {
        //设置套餐描述
        for (int i = 0 ;i< flowListBean.getCountrySet().size(); i++){
            // Only indices 0 and 1 are filled; further sets are ignored, and with a single set the
            // second card's texts are left as they are.
            switch (i){
                case 0:
                    flowPicerOne.setText("售价" + String.valueOf(flowListBean.getCountrySet().get(0).getSetPrice()) + "元");
                    flowDayOne.setText(String.valueOf(flowListBean.getCountrySet().get(0).getSetDays()) + "日不限量");
                    break;
                case 1:
                    flowPicerTwo.setText("售价" + String.valueOf(flowListBean.getCountrySet().get(1).getSetPrice())+ "元");
                    flowDayTwo.setText(String.valueOf(flowListBean.getCountrySet().get(1).getSetDays())+ "日不限量");
                    break;
            }
        }
        header_right_btn.setText(flowListBean.getCountryName());
        hreadTextView.setText(flowListBean.getCountryName() + "流量充值");

        scrollView.setOnScrollChangeListener(this);
        // This listener is never removed, so the height is read again on every layout pass.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageHeight = imageView.getHeight();
            }
        });
        // performClick goes through the click listener, so onViewClicked flips flowOneSelected
        // from false to true and updates the button.
        flowLayoutOne.performClick(); //默认选着第一个
    }
    /**
     * Called when the scroll position of a view changes.
     *
     * @param v          The view whose scroll position has changed.
     * @param scrollX    Current horizontal scroll origin。
     * @param scrollY    Current vertical scroll origin。
     * @param oldScrollX Previous horizontal scroll origin.
     * @param oldScrollY Previous vertical scroll origin.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Example with imageHeight 600: the threshold is 300; at scrollY 450 the fraction is 0.5
        // and alpha 127, and at scrollY 900 it is 2.0, giving 510, which is capped at 255. If
        // imageHeight is still 0, any positive scroll divides by 0.0f, the cast turns Infinity
        // into Integer.MAX_VALUE, and the cap gives 255.
        Boolean isColor = scrollY > imageHeight/2;
        if(isColor){
            float CurrentFlaot = ((float)scrollY - imageHeight/2.0f)/(imageHeight/2.0f);
            //取整
            int alphaIn = (int)(CurrentFlaot * 255);
            // Past the threshold the header uses the dark arrows, icons and black text that show
            // on the white background.
            hreadImage.setImageResource(R.mipmap.currency_arrow_left);
            header_right_btn.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.top_icon_see_simcity),
                    null,
                    getResources().getDrawable(R.mipmap.currency_arrow_right),
                    null);
            header_right_btn.setTextColor(0xFF000000);
            hreadLayout.setBackgroundColor( Color.argb(alphaIn >= 255 ? 255 : alphaIn,255,255,255));
        }else{
            // At or below the threshold the header is fully clear and uses the light icons and
            // white text.
            hreadImage.setImageResource(R.mipmap.currency_arrow_left_two);
            header_right_btn.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.mipmap.top_icon_see_simcitytwo),
                    null,
                    getResources().getDrawable(R.mipmap.currency_arrow_righttwo),
                    null);
            header_right_btn.setTextColor(0XFFFFFFFF);

            hreadLayout.setBackgroundColor(Color.argb(0,255,255,255));
        }
    }

    /**
     * Only the button's selected look changes; it stays enabled, and the OK handler checks the
     * flags itself.
     */
    private void updateButtonState() {
        if (flowTwoSelected || flowOneSelected) {
            button.setSelected(true);
        } else {
            button.setSelected(false);
        }
    }

    /**
     * firstSet true takes set 0 and false takes set 1. This screen finishes after starting
     * PayActivity, so going back from payment does not return here.
     */
    private void goToPay(boolean firstSet) {
        Intent intent = new Intent(activity, PayActivity.class);
        Bundle bundle = new Bundle();
        // Packs the chosen set's id, the user's SIM card id and the set's price into a SIMPayBean,
        // wrapped in an OrderPayInfoBean under the key "params".
        bundle.putSerializable("params",
                new OrderPayInfoBean(new SIMPayBean(flowListBean.getCountrySet().get(firstSet ? 0 : 1).getId(),UserEntity.getUser().getSIMCradId(activity),flowListBean.getCountrySet().get(firstSet ? 0 : 1).getSetPrice() ) ));
        intent.putExtras(bundle);
        activity.startActivity(intent);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sim_flow_add;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);
        // The intent must carry a SimFlowListBean under "data" before bindData runs.
        flowListBean = (SimFlowListBean) getIntent().getExtras().getSerializable("data");
        bindData();
    }

    @BindView(R.id.image) ImageView imageView;
    @BindView(R.id.scrollview) ScrollView scrollView;

    @BindView(R.id.text3) TextView hreadTextView;
    @BindView(R.id.okbutton) Button button;
    @BindView(R.id.flow_day_two) TextView flowDayTwo;
    @BindView(R.id.flow_day_one) TextView flowDayOne;
    @BindView(R.id.header_left_btn) ImageView hreadImage;
    @BindView(R.id.header_right_btn) TextView header_right_btn;
    @BindView(R.id.hread) RelativeLayout hreadLayout;
    @BindView(R.id.flow_layout_one) LinearLayout flowLayoutOne;
    @BindView(R.id.flow_layout_two) LinearLayout flowLayoutTwo;
    @BindView(R.id.flow_picer_two) TextView flowPicerTwo;
    @BindView(R.id.flow_picer_one) TextView flowPicerOne;
    /**
     * The right header button opens the city list and closes this screen.
     */
    @OnClick({R.id.header_left_btn, R.id.header_right_btn, R.id.flow_layout_one, R.id.flow_layout_two, R.id.okbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left_btn:
                finish();
                break;
            case R.id.header_right_btn:
                Intent intent = new Intent(activity, SimGityListAcivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.flow_layout_one:
                // Tapping a selected card deselects it, so both cards can end up off; selecting
                // card one clears card two. Example: with card two on, a tap on card one gives one
                // true and two false.
                flowOneSelected = flowOneSelected ? false : true;
                flowLayoutOne.setSelected(flowOneSelected);
                if (flowOneSelected) {
                    flowTwoSelected = false;
                    flowLayoutTwo.setSelected(flowTwoSelected);
                }
                updateButtonState();
                break;
            case R.id.flow_layout_two:
                flowTwoSelected = flowTwoSelected ? false : true;
                flowLayoutTwo.setSelected(flowTwoSelected);
                if (flowTwoSelected) {
                    flowOneSelected = false;
                    flowLayoutOne.setSelected(flowOneSelected);
                }
                updateButtonState();
                break;
            // The cards can't both be on, so when flowOneSelected is false here card two is the
            // chosen one and set 1 is paid for.
            case R.id.okbutton:
                if (flowTwoSelected || flowOneSelected) {
                    goToPay(flowOneSelected);
                }
                break;
        }
    }
    /**
     * Each of the three links opens its own web page in WebActivity.
     */
    @OnClick({R.id.webview_explain, R.id.webview_problem, R.id.webview_city})
    public void onViewClickedWeb(View view) {
        switch (view.getId()) {
            case R.id.webview_city:
                WebActivity.start(activity, "https://html.sim-guide.example/capp/country.html");
                break;
            //说明
            case R.id.webview_explain:
                WebActivity.start(activity,"https://html.sim-guide.example/capp/sim_explain.html");
                break;
            case R.id.webview_problem:
                WebActivity.start(activity,"https://html.sim-guide.example/capp/sim_problem.html");
                break;
        }
    }
}
