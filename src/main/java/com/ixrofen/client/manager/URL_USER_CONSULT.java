/*
 * Runs the "URL_USER_CONSULT" action on a new thread and parses the reply as a
 * LawyerConsultResult. It reports through sendDataSuccess when the status code is "success" and
 * through sendDataFailure otherwise.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_USER_CONSULT extends BaseManager {
    @Override
    public void onExecute() {

        new Thread(){

            LawyerConsultResult baseResult = null;
            String url_user_consult = "URL_USER_CONSULT";

            @Override
            public void run() {
                baseResult = getResultWeb(url_user_consult, LawyerConsultResult.class);

                // The literal-first comparison lets a null status code fail the test without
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
