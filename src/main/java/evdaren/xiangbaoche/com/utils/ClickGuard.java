/*
 * Flags taps that come within 500 ms of the last accepted tap, using one static timestamp shared
 * by all callers.
 */
package evdaren.xiangbaoche.com.utils;

import java.util.Calendar;

public class ClickGuard {
    public static final int MIN_INTERVAL_MS = 500;

    private static long lastClickTime = 0;

    /**
     * 判断两次点击的间隔，如果小于500，则认为是多次无效点击
     */
    public static boolean isRapidClick() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The check is strictly greater, so a tap exactly 500 ms later still counts as rapid, and
        // a rejected tap leaves the timestamp unchanged.
        if(currentTime - lastClickTime > MIN_INTERVAL_MS) {
            lastClickTime = currentTime;
            return false;
        } else {
            return true;
        }
    }
}
