/*
 * Runs the "URL_UPDATE_CANCEL_MEET" action on its own thread and parses the reply as a BaseResult.
 * The status code then routes the result to sendDataSuccess or sendDataFailure, so callers must
 * wait for those callbacks rather than for onExecute.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_UPDATE_CANCEL_MEET extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){
            BaseResult baseResult = null;
            String url_update_cancel_meet = "URL_UPDATE_CANCEL_MEET";

            @Override
            public void run() {
                // A null here means no usable result came back, and the check below sends it to
                // the failure path.
                baseResult = getResultWeb(url_update_cancel_meet, BaseResult.class);

                // The status check passes when the code equals "success"; all
                // else fails.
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
