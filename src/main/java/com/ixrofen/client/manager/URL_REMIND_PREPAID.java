/*
 * Runs the "URL_REMIND_PREPAID" action off the caller's thread and reads the reply as a
 * BaseResult. It reports success only when the status code equals "success"; every other case,
 * null included, is reported through sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_REMIND_PREPAID extends BaseManager{

    @Override
    public void onExecute() {
        new Thread(){
            // Each onExecute call builds its own Thread, so concurrent requests do not share this
            // field or the action key.
            BaseResult baseResult = null;
            String url_remind_prepaid = "URL_REMIND_PREPAID";

            @Override
            public void run() {
                baseResult = getResultWeb(url_remind_prepaid, BaseResult.class);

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
