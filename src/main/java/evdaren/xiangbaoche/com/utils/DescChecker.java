/*
 * Returns true only when the input is a JSON object whose "desc" string DescParser.parse accepts;
 * any exception, such as bad JSON or a missing "desc", gives false.
 */
package evdaren.xiangbaoche.com.utils;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class DescChecker {
    public static boolean isValid(@NonNull String s) {
        boolean valid = false;
        try {
            DescParser.parse(new JSONObject(s).getString("desc"));
            valid = true;
        } catch (Exception e) {
        }
        return valid;
    }
}
