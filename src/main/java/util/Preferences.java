package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signalling code's saved settings (device id, config version and profile), kept in the
 * shared preferences file "blink". getInstance() is null until init has run.
 */
public class Preferences {

    private static Preferences instance;
    private final SharedPreferences store;

    private Preferences(Context context) {
        store = context.getSharedPreferences("blink", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new Preferences(context.getApplicationContext());
    }

    public static Preferences getInstance() {
        return instance;
    }

    /**
     * The saved value, or null when there is none.
     */
    public String getString(String key) {
        return store.getString(key, null);
    }

    public void putString(String key, String value) {
        store.edit().putString(key, value).apply();
    }
}
