/*
 * Retrieves a LawyerConsultResult on a background thread and hands it to sendDataSuccess or
 * sendDataFailure depending on whether the status code equals "success".
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_LAWYER_CONSULT extends BaseManager {

	@Override
    public void onExecute() {
        new Thread() {
			LawyerConsultResult baseResult = null;
            String url_map_action = "URL_LAWYER_CONSULT";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
						LawyerConsultResult.class);
				// Null checks come first so a missing result reaches sendDataFailure instead of
				// throwing.
				if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    sendDataSuccess(baseResult);
				} else {
                    sendDataFailure(baseResult);
				}
                super.run();
            }

        }.start();
    }

}
