// Stand-in for Umeng share's UMShareAPI: no share platforms here, so activity results have nothing to hand on to.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Takes the result of a share platform's screen; none is ever started here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
