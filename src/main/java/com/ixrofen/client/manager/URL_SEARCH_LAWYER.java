package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * Runs the "URL_SEARCH_LAWYER" action on a background thread and parses the reply as a
 * SearchLawyerResult. It reports the result through sendDataSuccess or sendDataFailure, and
 * onExecute itself returns immediately.
 */
public class URL_SEARCH_LAWYER extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){

            SearchLawyerResult lawyerResult = null;

            String url_map_action = "URL_SEARCH_LAWYER";

            @Override
            public void run() {
                lawyerResult = getResultWeb(url_map_action, SearchLawyerResult.class);

                // The check passes only when the status code is "success".
                if(lawyerResult != null && "success".equals(lawyerResult.getStatusCode())){
                    sendDataSuccess(lawyerResult);
                }else{
                    sendDataFailure(lawyerResult);
                }

                // The thread was created without a Runnable, so Thread.run has no target to call
                // and the thread ends here.
                super.run();
            }
        }.start();
    }
}
