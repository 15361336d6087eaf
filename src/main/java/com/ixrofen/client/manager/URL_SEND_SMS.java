/*
 * Sends the "URL_SEND_SMS" action on a new thread and reads the reply as a BaseResult. The status
 * code decides whether sendDataSuccess or sendDataFailure receives it.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_SEND_SMS extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){
            BaseResult baseResult = null;
            String url_map_action = "URL_SEND_SMS";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);

                // The match is case-sensitive: a status of "SUCCESS" or "fail" takes the failure
                // branch.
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
