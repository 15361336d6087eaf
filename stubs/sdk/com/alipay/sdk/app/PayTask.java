// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so no payment goes through: every payment comes back failed, unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Status of a payment that did not go through. */
    private static final String STATUS_FAILED = "4000";

    public PayTask(Activity activity) {
    }

    /** Pays orderInfo; the result is "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        return "resultStatus={" + STATUS_FAILED + "};memo={};result={}";
    }
}
