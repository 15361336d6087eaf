/*
 * Fetches a SearchLawyerResult for this action key on a background thread and reports it through
 * sendDataSuccess or sendDataFailure, decided by whether the status equals "success".
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_WATCH_LAWYER_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			SearchLawyerResult lawyerResult = null;
            String url_get_watch_lawyer_list = "URL_GET_WATCH_LAWYER_LIST";
            @Override
            public void run() {
				lawyerResult = getResultWeb(url_get_watch_lawyer_list,
						SearchLawyerResult.class);
				// A null result is still forwarded to sendDataFailure, so failure handlers must
				// accept null.
				if (lawyerResult != null && "success".equals(lawyerResult.getStatusCode())) {
                    sendDataSuccess(lawyerResult);
				} else {
                    sendDataFailure(lawyerResult);
				}
                super.run();
            }
        }.start();
    }

}
