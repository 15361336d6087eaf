/*
 * Runs the "URL_UPDATE_COMPETITIVE_BID" action off the caller's thread and reads the reply as a
 * BaseResult. Only a "success" status code reaches sendDataSuccess; other codes and null go to
 * sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_UPDATE_COMPETITIVE_BID extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){
            BaseResult baseResult = null;
            String url_map_action = "URL_UPDATE_COMPETITIVE_BID";
            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);

                // Comparing from the literal side means a missing status code counts as failure
                // rather than raising an exception.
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
