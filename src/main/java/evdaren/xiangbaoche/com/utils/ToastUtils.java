package evdaren.xiangbaoche.com.utils;

import android.widget.Toast;

import evdaren.xiangbaoche.com.MyApplication;

/**
 * Short messages to the user, and the small text helpers the screens share.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
