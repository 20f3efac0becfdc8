package evdaren.xiangbaoche.com.utils;

import android.text.TextUtils;

/**
 * Reads the desc of a refused request and shows it to the user.
 */
public class DescParser {

    /**
     * @throws IllegalArgumentException when there is no desc to show
     */
    public static void parse(String desc) {
        if (TextUtils.isEmpty(desc)) {
            throw new IllegalArgumentException("no desc");
        }
        ToastUtils.show(desc);
    }
}
