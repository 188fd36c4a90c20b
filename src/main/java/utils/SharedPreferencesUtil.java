/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance. Strings and
 * booleans are written through it and booleans are read back, all from the same file.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain key-value settings file: one shared instance over one SharedPreferences file.
 */
public final class SharedPreferencesUtil {

    private static final String FILE_NAME = "obratec_prefs";

    private static volatile SharedPreferencesUtil instance;

    private final SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        // Taking the application context keeps the held preferences independent of the caller's
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (instance == null) {
                    // Only the first call's context is used; contexts passed on later calls are
                    // ignored.
                    instance = new SharedPreferencesUtil(context);
                }
            }
        }
        return instance;
    }

    public void saveString(String key, String value) {
        // apply() writes to disk asynchronously, while the new value is readable through this
        // instance at once.
        preferences.edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
