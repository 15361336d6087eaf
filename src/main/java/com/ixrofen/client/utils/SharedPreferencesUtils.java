/*
 * Static helpers store and read string, boolean and int settings in one private preferences file,
 * which is opened through the given context on each call. Saves use apply, so later reads in this
 * process see the value at once while the disk write finishes in the background.
 */
package com.ixrofen.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in one preferences file of the app.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "aifa_share_data";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key that was saved with a different type throws ClassCastException instead of
     * returning defValue.
     */
    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
