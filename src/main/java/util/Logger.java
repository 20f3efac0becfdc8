/*
 * Static logging helpers over android.util.Log. Each level has a form under the fixed tag and a
 * form with the caller's tag, except error, which only takes a tag. print writes at info level and
 * log at debug level, so they duplicate info and debug.
 */
package util;

import android.util.Log;

/**
 * Static log lines for the signalling code, through android.util.Log; lines without a tag go
 * under "Blink".
 */
public class Logger {

    private static final String TAG = "Blink";

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
