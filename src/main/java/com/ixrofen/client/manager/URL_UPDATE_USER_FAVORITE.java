/*
 * Runs the "URL_UPDATE_USER_FAVORITE" action on a background thread and reads the reply as a
 * BaseResult. A "success" status goes to sendDataSuccess; every other outcome, including null,
 * goes to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_UPDATE_USER_FAVORITE extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){

            BaseResult baseResult = null;
            String url_map_action = "URL_UPDATE_USER_FAVORITE";
            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);

                // The check is case-sensitive, so "Success" is treated as a failure.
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
