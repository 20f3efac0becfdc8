package evdaren.xiangbaoche.com.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the screens show them. The server and the pickers give them as text:
 * "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" (a time picked by the user), "yyyy-MM-dd", or a
 * time of day "HH:mm[:ss]"; all are read by every method here. Text that is none of these is
 * shown as it came.
 */
public class DateUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** The patterns read, longest first, so a date with a time is not read as the date alone. */
    private static final String[] PATTERNS = {DATE_TIME, DATE_MINUTE, DATE, "HH:mm:ss", "HH:mm"};

    /**
     * A date as "yyyy年MM月dd日", e.g. "2024-05-01 08:00:00" gives "2024年05月01日". A time picked
     * by the user ("yyyy-MM-dd HH:mm") keeps its time: "2024-05-01 08:30" gives
     * "2024年05月01日 08:30".
     */
    public static String formatDate(String text) {
        Date date = parse(text);
        if (date == null) {
            return text == null ? "" : text;
        }
        if (DATE_MINUTE.equals(patternOf(text))) {
            return format(date, "yyyy年MM月dd日 HH:mm");
        }
        return format(date, "yyyy年MM月dd日");
    }

    /**
     * The end of a date range, as "yyyy年MM月dd日" (time left out).
     */
    public static String formatDateEnd(String text) {
        return reformat(text, "yyyy年MM月dd日");
    }

    /**
     * The first day of a trip as "MM月dd日", e.g. "2024-05-01" gives "05月01日".
     */
    public static String formatStart(String text) {
        return reformat(text, "MM月dd日");
    }

    /**
     * The last day of a trip as "MM月dd日".
     */
    public static String formatEnd(String text) {
        return reformat(text, "MM月dd日");
    }

    /**
     * The first day of a charter order as "MM月dd日".
     */
    public static String formatStartDate(String text) {
        return reformat(text, "MM月dd日");
    }

    /**
     * The last day of a charter order as "MM月dd日".
     */
    public static String formatEndDate(String text) {
        return reformat(text, "MM月dd日");
    }

    /**
     * The day of a charter order as "yyyy-MM-dd".
     */
    public static String formatServiceDate(String text) {
        return reformat(text, DATE);
    }

    /**
     * A picked time as "MM月dd日 HH:mm", e.g. "2024-05-01 08:30" gives "05月01日 08:30".
     */
    public static String formatDisplayTime(String text) {
        return reformat(text, "MM月dd日 HH:mm");
    }

    /**
     * The time of day, "HH:mm", of a date with a time or of a time alone.
     */
    public static String formatTime(String text) {
        return reformat(text, "HH:mm");
    }

    /**
     * A chat time: "HH:mm" today, "MM-dd HH:mm" earlier this year, "yyyy-MM-dd HH:mm" before.
     *
     * @param millis milliseconds since 1970
     */
    public static String formatTime(Long millis) {
        if (millis == null) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return format(then.getTime(), DATE_MINUTE);
        }
        if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            return format(then.getTime(), "MM-dd HH:mm");
        }
        return format(then.getTime(), "HH:mm");
    }

    /**
     * Now, in milliseconds since 1970.
     */
    public static Long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * When a message was pushed, relative to now ("5分钟前"-style in the device's language), from
     * a date text or from milliseconds since 1970 given as digits.
     */
    public static CharSequence formatTimestamp(String text) {
        long millis;
        if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
            millis = Long.parseLong(text);
        } else {
            Date date = parse(text);
            if (date == null) {
                return text == null ? "" : text;
            }
            millis = date.getTime();
        }
        return android.text.format.DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS);
    }

    /**
     * The whole minutes left to pay, rounded up, e.g. 1790 gives "30".
     *
     * @param seconds seconds left until the unpaid order is cancelled
     */
    public static String format(long seconds) {
        if (seconds <= 0) {
            return "0";
        }
        return String.valueOf((seconds + 59) / 60);
    }

    /**
     * The day days after date, both "yyyy-MM-dd"; date itself when it can't be read.
     */
    public static String getOffsetDate(String date, int days) {
        Date start = parse(date);
        if (start == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), DATE);
    }

    /**
     * Whether a price deadline ("yyyy-MM-dd HH:mm:ss") is still ahead; false when it can't be read.
     */
    public static boolean isBeforeDeadline(String deadline) {
        Date date = parse(deadline);
        return date != null && System.currentTimeMillis() < date.getTime();
    }

    public static boolean isNotExpired(String deadline) {
        return isBeforeDeadline(deadline);
    }

    /**
     * Today, "yyyy-MM-dd": the first day the drop-off time picker offers.
     */
    public static String getStartDate() {
        return format(new Date(), DATE);
    }

    /**
     * One year from today at 23:59, "yyyy-MM-dd HH:mm:ss": the last time the drop-off time picker
     * offers.
     */
    public static String getEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        return format(calendar.getTime(), DATE) + " 23:59:00";
    }

    /**
     * text rewritten in pattern; text itself ("" for null) when it can't be read.
     */
    static String reformat(String text, String pattern) {
        Date date = parse(text);
        if (date == null) {
            return text == null ? "" : text;
        }
        return format(date, pattern);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The pattern the whole of text is written in, or null.
     */
    private static String patternOf(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String trimmed = text.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(trimmed, position);
            if (date != null && position.getIndex() == trimmed.length()) {
                return pattern;
            }
        }
        return null;
    }

    private static Date parse(String text) {
        String pattern = patternOf(text);
        if (pattern == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        return format.parse(text.trim(), new ParsePosition(0));
    }
}
