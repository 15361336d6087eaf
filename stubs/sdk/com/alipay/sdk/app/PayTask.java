// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so every payment comes back unpaid (cancelled) unless a test sets the status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Status of a payment the user left without paying. */
    private static final String STATUS_CANCELLED = "6001";
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus that later pay calls report, such as "9000"; null goes back
     * to reporting every payment as cancelled.
     */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Pays orderInfo; the result is "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        String status = testResultStatus != null ? testResultStatus : STATUS_CANCELLED;
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
