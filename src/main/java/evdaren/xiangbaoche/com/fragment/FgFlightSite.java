/*
 * Lets the user search flights by departure city, arrival city and day. Tapping a city row records
 * the side in isStart and opens SiteFlightActivity; the chosen city comes back as a CITY_SELECT
 * EventBus event that fills that side and re-checks the search button. Initialization sets a month
 * picker from today to six months ahead with today selected, and prefills both city names when a
 * FlightBean was set beforehand. The search button passes the names and city ids to
 * FlightActivity.loadFlights, taking the ids from the FlightBean while one is held and from the
 * picked CityBeans otherwise.
 */
package evdaren.xiangbaoche.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.FlightActivity;
import evdaren.xiangbaoche.com.activity.SiteFlightActivity;
import evdaren.xiangbaoche.com.data.bean.CityBean;
import evdaren.xiangbaoche.com.data.bean.FlightBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.widget.monthpicker.model.CalendarDay;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view.MonthSwitchView;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view.MonthView;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

import org.greenrobot.eventbus.Subscribe;

public class FgFlightSite extends BaseFragment implements MonthView.OnDayClickListener {

    @BindView(R.id.name_start)
    TextView nameStart;
    @BindView(R.id.name_end)
    TextView nameEnd;
    @BindView(R.id.view_month)
    MonthSwitchView mMonthPagerView;
    @BindView(R.id.buttonPanel)
    Button buttonPanel;
    /**
     * Set only by CITY_SELECT events; a FlightBean prefill leaves them null.
     */
    private CityBean startCity,endCity;
    String selectedDay = "";
    private FlightBean flightBean;
    /**
     * Which side the next CITY_SELECT fills; a row tap sets it before opening the picker, and it
     * starts on the departure side.
     */
    boolean isStart = true;
    @Subscribe
    public void onEventMainThread(EventAction action) {
        switch (action.getType()){
            // The event data is cast to CityBean, so this action must carry one.
            case CITY_SELECT:
                if (isStart) {
                    startCity = (CityBean) action.getData();
                    nameStart.setText(startCity.cityName);
                    // A new pick while a FlightBean is held drops the bean and blanks the other
                    // side, so both cities must then come from picks; e.g. with a prefilled
                    // Beijing to Shanghai, picking Guangzhou as start clears Shanghai and the
                    // button is disabled until an arrival is picked.
                    if (flightBean!=null) {
                        flightBean = null;
                        endCity = null;
                        nameEnd.setText("");
                    }
                }else{
                    endCity = (CityBean) action.getData();
                    nameEnd.setText(endCity.cityName);
                    if (flightBean!=null) {
                        flightBean = null;
                        startCity = null;
                        nameStart.setText("");
                    }
                }
                updateButtonState();
                break;
            default:
                break;
        }
    }
    /**
     * 更新按钮状态
     */
    private void updateButtonState() {
        // Enabled only when both displayed names are non-empty; the disabled branch keeps whatever
        // background was set before.
        if ("".equals(nameStart.getText().toString())||"".equals(nameEnd.getText().toString())){
            buttonPanel.setEnabled(false);
        }else{
            buttonPanel.setEnabled(true);
            buttonPanel.setBackgroundResource(R.mipmap.currency_btn_bg);
        }
    }
    /**
     * 初始化时间与城市
     */
    private void initDateAndCities() {
        //初始化时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendar1 = Calendar.getInstance();
        // Same six-month range as the flight-number screen; Calendar clamps month-end days.
        calendar1.add(Calendar.MONTH,6);
        int year2 = calendar1.get(Calendar.YEAR);
        int month2 = calendar1.get(Calendar.MONTH)+1;
        int day2 = calendar1.get(Calendar.DAY_OF_MONTH);
        mMonthPagerView.setData(new CalendarDay(year,month,day),new CalendarDay(year2,month2,day2));
        mMonthPagerView.setOnDayClickListener(this);
        mMonthPagerView.setSelectDay(new CalendarDay(year,month,day));
        selectedDay = new CalendarDay(year,month,day).getDayString();
        // Prefill writes only the names, leaving startCity and endCity null, which is why the
        // search branch with a bean uses the bean's ids.
        if (flightBean!=null) {
            nameStart.setText(flightBean.depCityName);
            nameEnd.setText(flightBean.arrCityName);
            updateButtonState();
        }
    };
    @Override
    protected void initData() {
        initView();
        initDateAndCities();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.start_city_View, R.id.end_city_View})
    public void onViewClicked(View view) {
        // The tapped row's id picks the side; the flag is also handed to the picker as the
        // "isStart" extra.
        switch (view.getId()) {
            case R.id.start_city_View:
                isStart = true;
                break;
            case R.id.end_city_View:
                isStart = false;
                break;
        }
        Intent intent = new Intent(getContext(), SiteFlightActivity.class);
        intent.putExtra("isStart",isStart);
        startActivity(intent);
    }

    @OnClick(R.id.buttonPanel)
    public void onViewClicked() {
        // Without a bean the ids come from startCity and endCity, which are set only by
        // CITY_SELECT picks.
        if (flightBean==null) {
            ((FlightActivity)getContext()).loadFlights(selectedDay,"",nameStart.getText().toString(),nameEnd.getText().toString(),startCity.cityId,endCity.cityId);
        }else{
            ((FlightActivity)getContext()).loadFlights(selectedDay,"",nameStart.getText().toString(),nameEnd.getText().toString(),flightBean.depCityId,flightBean.arrCityId);
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_flight_site;
    }
    /**
     * Must be called before initData for the city names to be prefilled.
     */
    public void setFlightBean(FlightBean bean){this.flightBean = bean;};

    @Override
    public void onDayClick(CalendarDay day) {
        // Overwrites the day used by the next search; without a click, today's string from init is
        // used.
        selectedDay = day.getDayString();
    }



    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
    }

}
