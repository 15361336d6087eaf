/*
 * Reads boolean flags from the app's private "app_preferences" file through the application
 * instance, returning defValue when the key is absent.
 */
package com.Util;

import android.content.Context;

import com.ixrofen.client.base.AiFaApplication;

/**
 * App-wide flags kept in the application's preferences.
 */
public class AppPreferences {

    public static boolean getBoolean(String key, boolean defValue) {
        return AiFaApplication.getInstance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }
}
