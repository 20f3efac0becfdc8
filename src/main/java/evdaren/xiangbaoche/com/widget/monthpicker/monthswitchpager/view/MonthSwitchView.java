package evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.Date;

import butterknife.ButterKnife;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.widget.monthpicker.model.CalendarDay;
import evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.listener.MonthChangeListener;

/**
 * A day picker a month at a time: the month's name with arrows above a swipeable page of its
 * days. Days outside the range given to setData can't be picked; a picked day is told to the
 * listener.
 */
public class MonthSwitchView extends LinearLayout {

    MonthSwitchTextView mSwitchText;
    MonthRecyclerView mRecyclerView;

    public MonthSwitchView(Context context) {
        this(context, null);
    }

    public MonthSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_month_switch_view, this);
        ButterKnife.bind(this, this);
        mRecyclerView.setMonthChangeListener(new MonthChangeListener() {
            @Override
            public void onMonthChange(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int position = mRecyclerView.getCurrentPosition();
                mSwitchText.setMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        position > 0, position < mRecyclerView.getMonthCount() - 1);
            }
        });
        mSwitchText.setOnSwitchListener(new MonthSwitchTextView.OnSwitchListener() {
            @Override
            public void onPrevious() {
                mRecyclerView.showMonth(mRecyclerView.getCurrentPosition() - 1);
            }

            @Override
            public void onNext() {
                mRecyclerView.showMonth(mRecyclerView.getCurrentPosition() + 1);
            }
        });
    }

    /**
     * The first and last days that can be picked.
     */
    public void setData(CalendarDay start, CalendarDay end) {
        mRecyclerView.setData(start, end);
    }

    public void setOnDayClickListener(MonthView.OnDayClickListener onDayClickListener) {
        mRecyclerView.setOnDayClickListener(onDayClickListener);
    }

    /**
     * Marks day as picked and shows its month (the listener is not told).
     */
    public void setSelectDay(CalendarDay day) {
        mRecyclerView.setSelectDay(day);
    }
}
