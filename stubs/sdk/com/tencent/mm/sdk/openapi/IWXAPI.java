// Stand-in for the old WeChat SDK's IWXAPI: the app's link to the WeChat app.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands request to WeChat; false when it could not be handed over. */
    boolean sendReq(BaseReq request);
}
