/*
 * Reads and writes string values in one private preferences file named NAME, opened through the
 * application context, so any Context may be passed in; writes use apply(), which updates memory
 * at once and writes to disk in the background.
 */
package evdaren.xiangbaoche.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences: the user's token, keys and stored values.
 */
public class SpUtils {
    public static final String ACCESS_KEY = "accessKey";
    public static final String USER_TOKEN = "userToken";
    private static final String NAME = "xiangbaoche";

    private final SharedPreferences preferences;

    public SpUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // null when the key was never stored or after clear().
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
