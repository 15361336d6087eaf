/*
 * Runs the "URL_UPDATE_UNFINISHED_MEET" action on its own thread and parses the reply as a
 * BaseResult. It reports success only for a "success" status code; onExecute returns before the
 * request finishes.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 未完成会见
 */
public class URL_UPDATE_UNFINISHED_MEET extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){
            // The field stays null when getResultWeb yields nothing, and that null is still passed
            // on to sendDataFailure.
            BaseResult baseResult = null;

            String url_update_unfinished_meet = "URL_UPDATE_UNFINISHED_MEET";

            @Override
            public void run() {
                baseResult = getResultWeb(url_update_unfinished_meet, BaseResult.class);

                // The check passes when the status code is "success"; otherwise
                // failure is sent.
                if(baseResult != null && "success".equals(baseResult.getStatusCode())){
                    sendDataSuccess(baseResult);
                }else{
                    sendDataFailure(baseResult);
                }

                // The thread has no Runnable target, so Thread.run adds no work here.
                super.run();
            }
        }.start();
    }

}
