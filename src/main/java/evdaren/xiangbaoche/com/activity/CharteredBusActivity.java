/*
 * Collects a chartered-bus booking (city, date range, adult and child counts) into one
 * BusAllInfoBase and passes it to the next booking screen. City and date arrive later through
 * onEvent, after onViewClicked opens the picker screens; each arrival re-checks the next button.
 * Both counters write into the same busInfo through onCountChange. A logged-in user gets a
 * highest-coupon request at creation and again after a login event, and its result fills the
 * discount text.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import api.request.HighestCouponRequest;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.BusAllInfoBase;
import evdaren.xiangbaoche.com.data.bean.ChooseDateBean;
import evdaren.xiangbaoche.com.data.bean.CityBean;
import evdaren.xiangbaoche.com.data.bean.DiscontMaxMum;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.DateUtils;
import evdaren.xiangbaoche.com.widget.UserCountView;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

public class CharteredBusActivity extends BaseActivity implements UserCountView.OnCountChangeListener {

    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.next_text)
    Button nextText;
    @BindView(R.id.big_countview)
    UserCountView UserCountView_One;
    @BindView(R.id.mis_countview)
    UserCountView UserCountView_Two;
    @BindView(R.id.date_text_tay)
    TextView dateTextDay;
    @BindView(R.id.change_text)
    TextView changeText;
    @BindView(R.id.discont_text)
    TextView discontText;

    /**
     * Booking model shared by the counters, the event handler and the next click; it is created in
     * initViews, so it is null until onCreate has run.
     */
    BusAllInfoBase busInfo;


    @Override
    public int getContentViewId() {
        return R.layout.activity_chartered_bus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        initDefaultTitleBar();
        loadDiscountOrLogin();
        viewBottom.setVisibility(View.GONE);
        // busInfo is built before the counters get their listener, so onCountChange never writes
        // to a null model; its 1 adult and 0 children match the counters' starting values.
        busInfo = new BusAllInfoBase();
        busInfo.adultNumber = 1;
        busInfo.childNumber = 0;
        // Adults are kept between 1 and 9; children are capped at 4.
        UserCountView_One.setMinCount(1);
        UserCountView_One.setCount(1);
        UserCountView_Two.setCount(0);
        UserCountView_One.setMaxCount(9);
        UserCountView_Two.setMaxCount(4);
        UserCountView_One.setOnCountChangeListener(this);
        UserCountView_Two.setOnCountChangeListener(this);
    }

    @OnClick({R.id.city_View, R.id.date_View, R.id.next_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.city_View:
                Intent intent = new Intent(this, SiteFlightActivity.class);
                intent.putExtra("param", "CharteredBusActivity");
                startActivity(intent);
                break;
            case R.id.date_View:
                Intent intentDay = new Intent(activity, DatePickerActivity.class);
                intentDay.putExtra("orderType", 2000);
                intentDay.putExtra("type", 2);
                intentDay.putExtra("title", getString(R.string.daily_first_date_picker_title));
                intentDay.putExtra("source", this.getEventSource());
                startActivity(intentDay);
                break;
            case R.id.next_text:
                // Continues only when isLoginAndPickup passes; busInfo is serialized into the
                // extras at this moment, so the next screen gets a copy of the current counts,
                // city and date rather than a live reference.
                if (UserEntity.getUser().isLoginAndPickup(activity)) {
                    Intent intent3 = new Intent(this, CharteredBusNextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", busInfo);
                    intent3.putExtras(bundle);
                    startActivity(intent3);
                }
                break;
        }
    }

    @Override
    public void onCountChange(View view, int count) {

        // Both counters share this listener, so the view reference decides which field is written;
        // any view other than the adult counter is treated as the child counter.
        if (view == UserCountView_One) {
            busInfo.adultNumber = count;
        } else {
            busInfo.childNumber = count;
            // the first child is free, each further one adds 100
            if (count > 1) {
                changeText.setTextColor(ContextCompat.getColor(activity, R.color.zhucolor));
                changeText.setVisibility(View.VISIBLE);
                changeText.setText("¥" + (count - 1) + "00");
            } else {
                changeText.setTextColor(ContextCompat.getColor(activity, R.color.basic_gray));
                changeText.setText("免费");
            }
        }
    }

    @Override
    public void onEvent(EventAction event) {
        super.onEvent(event);

        switch (event.getType()) {
            case CITY_SELECT:
                // The cast assumes the payload matches the event type; any other payload would
                // throw ClassCastException here.
                busInfo.city = (CityBean) event.getData();
                cityName.setText(busInfo.city.cityName);
                updateNextButton();
                break;
            case CHOOSE_DATE:
                busInfo.chooseDateBean = (ChooseDateBean) event.getData();
                dateText.setText(DateUtils.formatStart(busInfo.chooseDateBean.start_date) + " - " +
                                 DateUtils.formatEnd(busInfo.chooseDateBean.end_date));
                dateTextDay.setText("(" + busInfo.chooseDateBean.dayNums + "天)");
                dateTextDay.setVisibility(View.VISIBLE);
                updateNextButton();
                break;
            case ORDER_DETAIL_PAY:
                finish();
                break;
            // After a login the coupon request is sent again, so the login prompt gives way to the
            // discount result.
            case CLICK_USER_LOGIN:
                loadDiscountOrLogin();
                break;
        }
    }

    private void updateNextButton() {
        // The date check reads the shown text, not busInfo.chooseDateBean, so the button enables
        // only once a city is set and the CHOOSE_DATE branch has filled dateText.
        if (busInfo.city == null || "".equals(dateText.getText().toString())) {
            nextText.setEnabled(false);
            nextText.setSelected(false);
        } else {
            nextText.setEnabled(true);
            nextText.setSelected(true);
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
        // Other request types get only the base handling; the coupon result is shown as its number
        // and amount joined by a colon.
        if (request instanceof HighestCouponRequest) {
            DiscontMaxMum discontMaxMum = ((HighestCouponRequest) request).getData();
            ToastUtils.show(activity, discontText, false, discontMaxMum.getNumber() + ":" + discontMaxMum.getMoney());
        }
    }


    private void loadDiscountOrLogin() {
        // Logged-in users send the asynchronous coupon request, which onDataRequestSucceed
        // answers; other users see a login prompt in the discount text.
        if (UserEntity.getUser().isLogin(activity))
            requestData(new HighestCouponRequest(activity));
        else
            ToastUtils.show(activity, discontText, true, getString(R.string.discont_str_seven));
    }
}
