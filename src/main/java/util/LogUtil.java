package util;

import android.util.Log;

/**
 * Static log lines, through android.util.Log; lines without a tag go under "Blink".
 */
public class LogUtil {

    private static final String TAG = "Blink";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
