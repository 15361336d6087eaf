/*
 * Runs the "URL_WXPAY" action on a new thread and parses the reply as a ThirdPayResult. It reports
 * the result through sendDataSuccess or sendDataFailure according to the status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_WXPAY extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){

            ThirdPayResult baseResult = null;
            String url_map_action = "URL_WXPAY";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, ThirdPayResult.class);

                // Only the exact string "success" passes; any other status reaches the failure
                // callback unchanged.
                if(baseResult != null && "success".equals(baseResult.getStatusCode())){
                    sendDataSuccess(baseResult);
                }else{
                    sendDataFailure(baseResult);
                }

                super.run();
            }
        }.start();
    }
}
