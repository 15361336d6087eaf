// Stand-in for the older Umeng push UmengRegistrar: no push server here, so there is no registration id.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    private UmengRegistrar() {
    }

    /** Empty: no push server has registered this device. */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
