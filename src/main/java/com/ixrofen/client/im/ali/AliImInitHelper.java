/*
 * Runs the custom chat setup only when the current process is the app's main process, so other
 * processes skip it.
 */
package com.ixrofen.client.im.ali;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

public class AliImInitHelper {
    public static void initYWSDK(Application application) {
        if (SysUtil.isMainProcess()) {
            CustomSampleHelper.initCustom();
        }
    }
}
