// Stand-in for Umeng share's SLog: debug logging.
package com.umeng.socialize.utils;

import android.util.Log;

public class SLog {

    private SLog() {
    }

    public static void debug(String message) {
        Log.d("umengsocial", message);
    }
}
