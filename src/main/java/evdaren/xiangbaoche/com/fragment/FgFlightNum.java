/*
 * Lets the user search flights by a typed flight number and a departure day. When initData runs,
 * the month picker is limited to today through six months ahead and today is preselected and
 * copied into selectedDay. The text field is then wired to this fragment as its watcher and
 * prefilled from a FlightBean if one was set. Day clicks overwrite selectedDay, each text change
 * toggles the search button and the clear icon, and the button hands the day and text to the
 * hosting FlightActivity's loadFlights.
 */
package evdaren.xiangbaoche.com.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.FlightActivity;
import evdaren.xiangbaoche.com.data.bean.FlightBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.widget.monthpicker.model.CalendarDay;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view.MonthSwitchView;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view.MonthView;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;

import org.greenrobot.eventbus.Subscribe;

public class FgFlightNum extends BaseFragment implements TextWatcher,MonthView.OnDayClickListener{
    @BindView(R.id.ariports_name)
    EditText ariportsName;
    @BindView(R.id.ariports_View)
    RelativeLayout ariportsView;
    @BindView(R.id.view_month)
    MonthSwitchView mMonthPagerView;
    @BindView(R.id.buttonPanel)
    Button buttonPanel;
    @BindView(R.id.head_search_clean)
    ImageView iamgeView;
    /**
     * Optional bean; it is read only during initialization, where its flightNo fills the input.
     */
    private FlightBean flightBean;
    /**
     * Day string sent with the search; it starts empty and is set to today during init, so a
     * search made without touching the picker uses today.
     */
    String selectedDay = "";
    @Subscribe
    public void onEventMainThread(EventAction action) {
        switch (action.getType()){
            default:
                break;
        }

    }

    /**
     * 初始化时间与输入框
     */
    private void initDateAndInput() {
        //初始化时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3, matching the 1-12 month
        // CalendarDay is given here.
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar calendar1 = Calendar.getInstance();
        // End of the selectable range is six months after today; Calendar clamps an invalid day,
        // so 31 August plus six months lands on the last day of February.
        calendar1.add(Calendar.MONTH,6);
        int year2 = calendar1.get(Calendar.YEAR);
        int month2 = calendar1.get(Calendar.MONTH)+1;
        int day2 = calendar1.get(Calendar.DAY_OF_MONTH);
        mMonthPagerView.setData(new CalendarDay(year,month,day),new CalendarDay(year2,month2,day2));
        mMonthPagerView.setOnDayClickListener(this);
        mMonthPagerView.setSelectDay(new CalendarDay(year,month,day));
        // Keeps selectedDay equal to the day the picker shows as selected, so the first search
        // matches the screen.
        selectedDay = new CalendarDay(year,month,day).getDayString();
        ariportsName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The watcher is attached before the prefill below, so setText from flightBean fires
        // onTextChanged and enables the button straight away.
        ariportsName.addTextChangedListener(this);
        if (flightBean!=null) {
            ariportsName.setText(flightBean.flightNo);
        }
    }
    /**
     * Only stores the bean; it must be called before initData for the prefill to happen.
     */
    public void setFlightBean(FlightBean bean){this.flightBean = bean;};
    public void onFlightBeanReady(FlightBean bean){}
    @Override
    protected void initData() {
        initView();
        initDateAndInput();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_flight_number;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick(R.id.ariports_View)
    public void onViewEditClick(){
        showSoftInput(ariportsName);
    }
    /**
     * Casts the context to FlightActivity, so this fragment must be hosted by that activity; it
     * passes the day and flight number with empty city names and zero city ids.
     */
    @OnClick(R.id.buttonPanel)
    public void onViewClicked() {
        ((FlightActivity)getContext()).loadFlights(selectedDay,ariportsName.getText().toString(),"","",0,0);

    }
    @OnClick(R.id.head_search_clean)
    public void onViewClickedClear(){
        // Emptying the field fires onTextChanged, which disables the button and hides this clear
        // icon.
        ariportsName.setText("");
    }
    @Override
    public void onDayClick(CalendarDay day) {
        selectedDay = day.getDayString();
    }
    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the field's full trimmed text rather than the changed span: "  " counts as empty
        // (button disabled, icon gone, flight_button background), while "CA1" enables the button
        // with the currency_btn_bg background.
        if ("".equals(ariportsName.getText().toString().trim())){
            buttonPanel.setEnabled(false);
            iamgeView.setVisibility(View.GONE);
            buttonPanel.setBackgroundResource(R.drawable.flight_button);
        }else{
            buttonPanel.setEnabled(true);
            iamgeView.setVisibility(View.VISIBLE);
            buttonPanel.setBackgroundResource(R.mipmap.currency_btn_bg);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
