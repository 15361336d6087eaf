// Stand-in for Umeng push's PushAgent: no push service here, so enabling succeeds locally and the device has no registration id.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** Turns push on; no server can refuse it here, so callback.onSuccess is called at once. */
    public void enable(IUmengCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Empty: no push server has registered this device. */
    public String getRegistrationId() {
        return "";
    }
}
