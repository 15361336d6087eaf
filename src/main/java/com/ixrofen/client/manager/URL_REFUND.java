/*
 * Sends the "URL_REFUND" action from a fresh background thread and reads the reply as a plain
 * BaseResult. A reply whose status code is "success" goes to sendDataSuccess; any other reply, or
 * no reply at all, goes to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_REFUND extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){

            BaseResult baseResult = null;
            String url_map_action = "URL_REFUND";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);

                // The literal comes first, so a null status code simply fails the test instead of
                // throwing.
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
