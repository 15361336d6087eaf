/*
 * Wraps one private preferences file as a single shared instance with boolean and string getters
 * and setters. The first getInstance call opens the file; later calls ignore their context
 * argument. Writes use apply, so reads see the new value at once while the disk write happens in
 * the background.
 */
package com.ixrofen.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's setting flags (SettingInfo), kept in their own preferences file.
 */
public class UtilSharedPreferences {

    private static UtilSharedPreferences instance;
    private final SharedPreferences prefs;

    private UtilSharedPreferences(Context context) {
        // Taking the application context keeps the shared instance from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("aifa_setting", Context.MODE_PRIVATE);
    }

    public static synchronized UtilSharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UtilSharedPreferences(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
