// Stand-in for Alibaba IM's SysUtil: tells whether code runs in the app's main process.
package com.alibaba.wxlib.util;

import android.app.Application;

public class SysUtil {

    private SysUtil() {
    }

    /** True unless the process name carries a ":suffix", as the app's extra processes do. */
    public static boolean isMainProcess() {
        String name = Application.getProcessName();
        return name == null || name.indexOf(':') < 0;
    }
}
