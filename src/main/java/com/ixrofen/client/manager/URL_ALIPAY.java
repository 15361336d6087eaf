/*
 * Calls the URL_ALIPAY web action on a background thread and reports the reply through the success
 * or failure callback, parsed as a ThirdPayResult rather than a plain BaseResult.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_ALIPAY.java
 * 描述：支付宝支付
 */
public class URL_ALIPAY extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            ThirdPayResult baseResult = null;
            String url_map_action = "URL_ALIPAY";

            @Override
            public void run() {
                // The class argument sets the type the reply is parsed into.
                baseResult = getResultWeb(url_map_action, ThirdPayResult.class);
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    sendDataSuccess(baseResult);
                } else {
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
