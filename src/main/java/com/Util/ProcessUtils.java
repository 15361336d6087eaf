package com.Util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

/**
 * Looks up process names through ActivityManager and returns an empty string instead of throwing
 * when the context, the service or the process list is missing.
 */
public class ProcessUtils {
    /**
     * This method is used to return current process name
     *
     * @param aContext
     * @return
     */
    public static String getProcessName(final Context aContext) {
        if (aContext == null) {
            return "";
        }

        // Resolves the name of the process this code is running in.
        return getProcessName(aContext, getPid());
    }

    /**
     * This method is used to return current process ID
     *
     * @return
     */
    public static int getPid() {
        return android.os.Process.myPid();
    }

    /**
     * This method is used to return process name accroding to process ID.
     *
     * @param aContext
     * @param aProcessId
     * @return
     */
    public static String getProcessName(final Context aContext, int aProcessId) {
        if (aContext == null) {
            return "";
        }
        ActivityManager am = ((ActivityManager) aContext
                .getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            // I don't want do throw a exception, just return "" as the process name;
            return "";
        }
        List<RunningAppProcessInfo> listOfProcesses = am.getRunningAppProcesses();
        // An empty or absent process list gives "", unlike a pid with no match, which gives null.
        if (listOfProcesses == null || listOfProcesses.isEmpty()) {
            return "";
        }
        // Stays null when no entry has the requested pid, so callers must handle both "" and null.
        String processName = null;
        for (RunningAppProcessInfo processInfo : listOfProcesses) {
            try {
                if (processInfo.pid == aProcessId) {
                    processName = processInfo.processName;
                    // The first entry with a matching pid wins.
                    break;
                }
            } catch (Exception e) {
                //Do NOT throw a exception, just continue;
            }
        }

        return processName;
    }

}
