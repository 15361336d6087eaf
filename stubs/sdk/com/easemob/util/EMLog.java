// Stand-in for Easemob chat 2.x's EMLog: writes to the Android log.
package com.easemob.util;

import android.util.Log;

public class EMLog {

    private EMLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
