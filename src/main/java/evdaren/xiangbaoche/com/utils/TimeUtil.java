package evdaren.xiangbaoche.com.utils;

/**
 * The service time of a pick-up or drop-off order ("yyyy-MM-dd HH:mm:ss" from the server) as the
 * order screens show it. Text that is not a date is shown as it came.
 */
public class TimeUtil {

    /**
     * The service time in full, "yyyy-MM-dd HH:mm", for the order detail and the order card sent
     * in a chat.
     */
    public static String formatServiceTime(String serviceTime) {
        return DateUtils.reformat(serviceTime, "yyyy-MM-dd HH:mm");
    }

    /**
     * The service time shortened to "MM月dd日 HH:mm", for the order list and the drop-off detail.
     */
    public static String formatTime(String serviceTime) {
        return DateUtils.reformat(serviceTime, "MM月dd日 HH:mm");
    }
}
