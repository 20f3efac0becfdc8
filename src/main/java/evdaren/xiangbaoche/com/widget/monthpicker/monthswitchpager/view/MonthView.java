/*
 * Draws a seven-column grid whose first row holds weekday labels and whose later rows hold the
 * month's days, each day placed by adding its number to the weekday column of the 1st. Drawing and
 * hit-testing use the same column width, row height and first column, so dayAt reverses the
 * placement made in onDraw. A tap reports a day only when press and release land on the same day
 * and that day is in the pickable range. The selected day gets a filled circle with its number in
 * white on top.
 */
package evdaren.xiangbaoche.com.widget.monthpicker.monthswitchpager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

import evdaren.xiangbaoche.com.widget.monthpicker.model.CalendarDay;

/**
 * One month drawn as a grid of days under a row of weekday names (weeks start on Sunday). Days
 * outside the pickable range are greyed and can't be tapped; the selected day is marked; a tap on
 * a pickable day tells the listener.
 */
public class MonthView extends View {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLUMNS = 7;
    /** The weekday row and at most six weeks. */
    private static final int ROWS = 7;

    private static final int WEEK_TEXT_COLOR = 0xFF999999;
    private static final int DAY_TEXT_COLOR = 0xFF333333;
    private static final int DISABLED_TEXT_COLOR = 0xFFCCCCCC;
    private static final int SELECTED_TEXT_COLOR = 0xFFFFFFFF;
    private static final int SELECTED_COLOR = 0xFF2D8CF0;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40dp per row; seven rows make the height the view asks for.
     */
    private final int rowHeight;

    private int year;
    private int month;
    private CalendarDay first;
    private CalendarDay last;
    private CalendarDay selected;
    private OnDayClickListener onDayClickListener;
    /**
     * Day under the finger at press, or -1; the release must land on the same day.
     */
    private int touchedDay = -1;

    public interface OnDayClickListener {
        void onDayClick(CalendarDay day);
    }

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        selectedPaint.setColor(SELECTED_COLOR);
        Calendar today = Calendar.getInstance();
        // Defaults to the current month, so a view not yet given a month still draws one.
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
    }

    /**
     * The month to draw (1 to 12), the first and last pickable days (null: no limit) and the
     * selected day (null: none).
     */
    public void setMonth(int year, int month, CalendarDay first, CalendarDay last, CalendarDay selected) {
        this.year = year;
        this.month = month;
        this.first = first;
        this.last = last;
        this.selected = selected;
        invalidate();
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is whatever the parent offers; height asks for 7 × 40dp plus padding, e.g. 560px
        // at density 2.
        int height = resolveSize(rowHeight * ROWS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Sunday 0 ... Saturday 6: the column of the month's first day. */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so subtracting SUNDAY gives column 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The actual maximum follows the month's length and leap years, e.g. 29 for February 2024.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private boolean isPickable(CalendarDay day) {
        // Inclusive at both ends; a null bound leaves that side open.
        return (first == null || day.compareTo(first) >= 0) && (last == null || day.compareTo(last) <= 0);
    }

    private float columnWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COLUMNS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = columnWidth();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The font's top is negative, so this baseline centres the text in a row.
        float baseline = (rowHeight - metrics.bottom - metrics.top) / 2f;
        float top = getPaddingTop();
        for (int i = 0; i < COLUMNS; i++) {
            textPaint.setColor(WEEK_TEXT_COLOR);
            canvas.drawText(WEEK_DAYS[i], getPaddingLeft() + cellWidth * (i + 0.5f), top + baseline, textPaint);
        }
        int column = firstColumn();
        int days = daysInMonth();
        // 40% of the smaller cell side keeps the circle inside its cell.
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int index = column + day - 1;
            // Row 0 is the weekday row, hence +1; a 31-day month starting on Saturday (column 6)
            // ends at index 36, row 6, the last of the seven rows.
            int row = index / COLUMNS + 1;
            float centerX = getPaddingLeft() + cellWidth * (index % COLUMNS + 0.5f);
            float rowTop = top + rowHeight * row;
            CalendarDay calendarDay = new CalendarDay(year, month, day);
            if (calendarDay.equals(selected)) {
                canvas.drawCircle(centerX, rowTop + rowHeight / 2f, radius, selectedPaint);
                textPaint.setColor(SELECTED_TEXT_COLOR);
            } else {
                textPaint.setColor(isPickable(calendarDay) ? DAY_TEXT_COLOR : DISABLED_TEXT_COLOR);
            }
            canvas.drawText(String.valueOf(day), centerX, rowTop + baseline, textPaint);
        }
    }

    /**
     * The day under (x, y), or -1.
     */
    private int dayAt(float x, float y) {
        float cellWidth = columnWidth();
        if (cellWidth <= 0) {
            return -1;
        }
        int row = (int) ((y - getPaddingTop()) / rowHeight);
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        if (row < 1 || column < 0 || column >= COLUMNS) {
            return -1;
        }
        // Reverses the drawing: with the 1st in column 3, a tap in row 1, column 3 gives 0 + 3 - 3
        // + 1 = 1; cells before the 1st or after the last day give -1.
        int day = (row - 1) * COLUMNS + column - firstColumn() + 1;
        return day >= 1 && day <= daysInMonth() ? day : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedDay = dayAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                int day = dayAt(event.getX(), event.getY());
                // Press and release must land on the same day, so a slide across cells picks
                // nothing.
                if (day != -1 && day == touchedDay) {
                    CalendarDay calendarDay = new CalendarDay(year, month, day);
                    if (isPickable(calendarDay) && onDayClickListener != null) {
                        // Runs the view's own click handling and accessibility event before the
                        // listener hears of the day.
                        performClick();
                        onDayClickListener.onDayClick(calendarDay);
                    }
                }
                touchedDay = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchedDay = -1;
                return true;
            default:
                // Consuming every event keeps the release coming after a press.
                return true;
        }
    }
}
