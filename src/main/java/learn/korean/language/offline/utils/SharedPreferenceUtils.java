package learn.korean.language.offline.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, such as KEY_LANGUAGE, in its SharedPreferences.
 */
public class SharedPreferenceUtils {
    private SharedPreferences sharedPreferences;

    private SharedPreferenceUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences object a name, so every instance reads the same values.
     */
    public static SharedPreferenceUtils getInstance(Context context) {
        return new SharedPreferenceUtils(context);
    }

    public int getIntValue(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void setValue(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
