/*
 * Sends the "URL_UPDATE_MESSAGE" action from a background thread and reads the reply as a
 * BaseResult. The status code decides between sendDataSuccess and sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_UPDATE_MESSAGE extends BaseManager {
    @Override
    public void onExecute() {

        new Thread(){
            BaseResult baseResult = null;
            String url_update_message = "URL_UPDATE_MESSAGE";

            @Override
            public void run() {
                baseResult = getResultWeb(url_update_message, BaseResult.class);

                // A reply whose status code is null or "error", for example, fails this test and
                // goes to sendDataFailure.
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
