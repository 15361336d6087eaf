/*
 * Runs the "URL_USER_AFFIRM_PREPAID" action off the caller's thread and reads the reply as a
 * BaseResult. The status code routes it to sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_USER_AFFIRM_PREPAID extends BaseManager {


    @Override
    public void onExecute() {
        new Thread(){

            BaseResult baseResult = null;
            // Each onExecute call starts a separate Thread instance holding its own copy of this
            // key and result field.
            String url_user_affirm_prepaid = "URL_USER_AFFIRM_PREPAID";

            @Override
            public void run() {
                baseResult = getResultWeb(url_user_affirm_prepaid, BaseResult.class);

                // Only "success" counts as success; null goes to
                // sendDataFailure.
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
