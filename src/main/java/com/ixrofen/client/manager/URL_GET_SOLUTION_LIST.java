/*
 * Requests a SolutionListResult through getResultWeb on a new thread and reports it by status
 * code; callers get the outcome only through the inherited callbacks, never as a return value.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_SOLUTION_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			SolutionListResult baseResult = null;
            String url_map_action = "URL_GET_SOLUTION_LIST";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
                        SolutionListResult.class);
				// Success needs both a non-null result and the exact status "success"; anything
				// else, null included, is sent to sendDataFailure.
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
