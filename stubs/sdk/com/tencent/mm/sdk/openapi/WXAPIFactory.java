// Stand-in for the old WeChat SDK's WXAPIFactory: there is no WeChat app here, so no request is ever handed over and no payment is ever reported.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            /** Always false: WeChat is not installed, so the request goes nowhere and no pay result follows. */
            @Override
            public boolean sendReq(BaseReq request) {
                return false;
            }
        };
    }
}
