// Stand-in for the older Umeng push UmengBaseIntentService: a service that hands each intent it is started with to onMessage.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    /** Called on the service's worker thread with the intent that carries the message in extra "body". */
    protected void onMessage(Context context, Intent intent) {
    }

    /** Called when the push server registers the device; no server does here. */
    protected void onRegistered(Context context, String registrationId) {
    }

    protected void onUnregistered(Context context, String registrationId) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }
}
