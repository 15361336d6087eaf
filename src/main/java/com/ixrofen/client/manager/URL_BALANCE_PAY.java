/*
 * Calls the URL_BALANCE_PAY web action on a new thread, parses the reply as a ThirdPayResult, and
 * hands it to sendDataSuccess on a "success" status or to sendDataFailure otherwise.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_BALANCE_PAY.java
 * 描述：余额支付
 */
public class URL_BALANCE_PAY extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            ThirdPayResult baseResult = null;
            String url_map_action = "URL_BALANCE_PAY";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, ThirdPayResult.class);
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    sendDataSuccess(baseResult);
                } else {
                    sendDataFailure(baseResult);
                }
                // Runs after whichever callback fired, as the last step of the worker thread.
                super.run();
            }
        }.start();
    }
}
