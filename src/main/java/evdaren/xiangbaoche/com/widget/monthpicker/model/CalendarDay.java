package evdaren.xiangbaoche.com.widget.monthpicker.model;

import java.util.Calendar;
import java.util.Locale;

/**
 * One day of the calendar, month counted 1 to 12.
 */
public class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    /**
     * @param month 1 (January) to 12
     */
    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /**
     * 1 (January) to 12.
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The day as "yyyy-MM-dd", e.g. "2024-05-01".
     */
    public String getDayString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * Negative, zero or positive as this day is before, on or after other.
     */
    public int compareTo(CalendarDay other) {
        if (year != other.year) {
            return year < other.year ? -1 : 1;
        }
        if (month != other.month) {
            return month < other.month ? -1 : 1;
        }
        return day < other.day ? -1 : (day == other.day ? 0 : 1);
    }

    /**
     * A Calendar at the start of this day.
     */
    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }
}
