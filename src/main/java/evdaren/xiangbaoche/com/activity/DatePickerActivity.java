/*
 * Lets the user pick a start day and an end day within the year starting today, and hands the
 * choice back as an event. onCreate fixes the range, puts the calendar in range mode and listens
 * for taps. Each tap goes through onDayPicked, which moves the step field through showStep, and
 * showStep keeps startDate, endDate and the guide texts in line with the step. backDate steps back
 * and must also reset or reselect the calendar so that its visible selection matches the step, and
 * onConfirm accepts only a complete range.
 */
package evdaren.xiangbaoche.com.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;
import calendar.CustomDayViewFactory;
import cn.qqtheme.framework.picker.TimePickerView;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.ChooseDateBean;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.ToastUtils;

/**
 * 选择包车日期：日历从今天起一年内可选，先选开始日期，再选结束日期（可与开始同一天）。
 * 确定后以 CHOOSE_DATE 事件发出 ChooseDateBean（"yyyy-MM-dd" 的起止日期和含首尾的天数）并关闭。
 * Extras: "orderType" (int), "type" (int, 2 = 只选日期不选时间), "title" (String), "source" (String).
 */
public class DatePickerActivity extends BaseActivity {

    /** 正在选开始日期 */
    private static final int STEP_START = 0;
    /** 已选开始日期，正在选结束日期 */
    private static final int STEP_END = 1;
    /** 起止日期都已选好 */
    private static final int STEP_DONE = 2;

    @BindView(R.id.date_picker_title_tv)
    TextView headerTitle;
    @BindView(R.id.week_layout)
    LinearLayout weekLayout;
    @BindView(R.id.date_picker_root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.show_tips)
    TextView showTips;
    @BindView(R.id.date_picker_guide_title_layout)
    RelativeLayout guideTitleLayout;
    @BindView(R.id.date_picker_guide_arrow_iv)
    ImageView guideArrowIV;
    @BindView(R.id.date_picker_guide_title_tv)
    TextView guideTitleTV;
    @BindView(R.id.date_picker_guide_confirm_tv)
    TextView guideConfirmTV;
    @BindView(R.id.timepicker_view)
    TimePickerView timepickerView;
    @BindView(R.id.date_picker_guide_hint_tv)
    TextView guideHintTV;
    @BindView(R.id.date_picker_guide_hint_iv)
    ImageView guideHintIV;
    @BindView(R.id.calendar_view)
    CalendarPickerView calendar;

    private int type;

    /**
     * Set once in onCreate: minDate is local midnight today and maxDate the same moment one year
     * later.
     */
    private Date minDate;
    private Date maxDate;
    /**
     * These mirror the calendar's selection: startDate is non-null in STEP_END and STEP_DONE, and
     * endDate is non-null only in STEP_DONE.
     */
    private Date startDate;
    private Date endDate;
    private int step = STEP_START;

    @Override
    public int getContentViewId() {
        return R.layout.activity_date_picker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConstraintExit(true);

        // "orderType"（2000 包车）和 "source" 也随之传来，这里用不到
        type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        headerTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.daily_first_date_picker_title) : title);

        // 包车（type 2）只选日期，用车时间在下单页另选
        timepickerView.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        // 日历每个月自带星期行
        weekLayout.setVisibility(View.GONE);
        // 每天的格子用 calendar/ 的自定义日期视图
        calendar.setCustomDayView(new CustomDayViewFactory());

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        minDate = today.getTime();
        today.add(Calendar.YEAR, 1);
        maxDate = today.getTime();   // 不含

        resetCalendar();
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                onDayPicked(date);
            }

            @Override
            public void onDateUnselected(Date date) {
            }
        });
        showStep(STEP_START);
    }

    /**
     * 与日历的区间模式同步：已有开始日期时，选同一天或之后为结束日期；选更早的日期或区间已选完时，
     * 重新作为开始日期。
     */
    private void onDayPicked(Date date) {
        // Example: with the 10th as start in STEP_END, tapping the 10th or the 12th sets endDate
        // (a 1-day or 3-day range), and tapping the 8th restarts with the 8th as start. Any tap in
        // STEP_START or STEP_DONE also takes the else branch and begins a new range.
        if (step == STEP_END && startDate != null && !date.before(startDate)) {
            endDate = date;
            showStep(STEP_DONE);
        } else {
            startDate = date;
            endDate = null;
            showStep(STEP_END);
        }
    }

    /** 清空日历上的选择 */
    private void resetCalendar() {
        calendar.init(minDate, maxDate).inMode(CalendarPickerView.SelectionMode.RANGE);
    }

    /**
     * STEP_END and STEP_DONE format startDate, so it must be set before either is shown;
     * onDayPicked and backDate both set it first.
     */
    private void showStep(int newStep) {
        step = newStep;
        switch (step) {
            case STEP_START:
                startDate = null;
                endDate = null;
                guideArrowIV.setVisibility(View.INVISIBLE);
                guideTitleTV.setText("选择开始日期");
                guideHintTV.setText("请选择用车开始日期");
                showTips.setVisibility(View.GONE);
                break;
            case STEP_END:
                endDate = null;
                guideArrowIV.setVisibility(View.VISIBLE);
                guideTitleTV.setText("开始：" + format(startDate));
                guideHintTV.setText("请选择用车结束日期");
                showTips.setVisibility(View.GONE);
                break;
            case STEP_DONE:
                guideArrowIV.setVisibility(View.VISIBLE);
                guideTitleTV.setText(format(startDate) + " 至 " + format(endDate));
                guideHintTV.setText("点击确定完成选择");
                showTips.setText("共" + dayCount(startDate, endDate) + "天");
                showTips.setVisibility(View.VISIBLE);
                break;
        }
        // Only a full range shows the confirm text as selected, but onConfirm still checks both
        // dates itself.
        guideConfirmTV.setSelected(step == STEP_DONE);
    }

    /** 退回上一步：已选完则重选结束日期，正在选结束日期则重选开始日期 */
    @OnClick({R.id.date_picker_guide_arrow_iv, R.id.date_picker_guide_title_tv})
    public void backDate() {
        switch (step) {
            case STEP_DONE:
                // 区间已有两个日期，再选开始日期会让日历只留下这一天
                calendar.selectDate(startDate);
                showStep(STEP_END);
                break;
            case STEP_END:
                // In STEP_END the calendar holds only the start day, so re-initialising it clears
                // that highlight before a new start is asked for.
                resetCalendar();
                showStep(STEP_START);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.date_picker_guide_confirm_tv)
    public void onConfirm() {
        // Confirm can be tapped in every step, so both guards are needed, and each toast names the
        // date that is still missing.
        if (startDate == null) {
            ToastUtils.show("请选择开始日期");
            return;
        }
        if (endDate == null) {
            ToastUtils.show("请选择结束日期");
            return;
        }
        ChooseDateBean bean = new ChooseDateBean();
        bean.type = type;
        bean.minDate = minDate;
        bean.maxDate = maxDate;
        bean.startDate = startDate;
        bean.endDate = endDate;
        bean.start_date = format(startDate);
        bean.end_date = format(endDate);
        bean.dayNums = dayCount(startDate, endDate);
        // The result is posted before finish; the activity sets no result of its own.
        EventBus.getDefault().post(new EventAction(EventType.CHOOSE_DATE, bean));
        finish();
    }

    @OnClick(R.id.date_picker_out_side_view)
    public void onOutSideClickListener(View view) {
        finish();
    }

    private static String format(Date date) {
        // Locale.US keeps the digits and the pattern the same on every device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** 含首尾的天数：同一天为 1 */
    private static int dayCount(Date start, Date end) {
        // Rounding absorbs a day made 23 or 25 hours long by a clock change: 47 hours gives 1.96,
        // which rounds to 2, plus 1 gives 3 days. The 10th to the 12th normally gives 48 / 24 = 2,
        // so also 3.
        long days = Math.round((end.getTime() - start.getTime()) / (24d * 60 * 60 * 1000));
        return (int) days + 1;
    }
}
