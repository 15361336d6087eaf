package com.ixrofen.client.im.ali;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrofen.client.base.AiFaApplication;

/**
 * Chat notification settings: sound and vibration (1 = on, 0 = off; both on by default).
 */
public class DemoSimpleKVStore {

    private static SharedPreferences prefs() {
        return AiFaApplication.getInstance().getSharedPreferences("im_notification", Context.MODE_PRIVATE);
    }

    public static int getNeedSound() {
        return prefs().getInt("need_sound", 1);
    }

    public static int getNeedVibration() {
        return prefs().getInt("need_vibration", 1);
    }
}
