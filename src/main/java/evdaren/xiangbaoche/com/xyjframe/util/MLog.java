/*
 * Static wrappers that write each message to android.util.Log under one fixed tag. debug and d,
 * error and e, and info and log are pairs that write at the same level.
 */
package evdaren.xiangbaoche.com.xyjframe.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class MLog {
    private static final String TAG = "xiangbaoche";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
