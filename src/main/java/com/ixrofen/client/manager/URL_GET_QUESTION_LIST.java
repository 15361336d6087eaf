/*
 * Retrieves a QuestionListResult on its own thread and routes it by status code to sendDataSuccess
 * or sendDataFailure, so the call to onExecute never blocks on the request.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_QUESTION_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			QuestionListResult baseResult = null;
            String url_map_action = "URL_GET_QUESTION_LIST";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
                        QuestionListResult.class);
				// Checking null before getStatusCode avoids an exception; the null result is still
				// forwarded to sendDataFailure.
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
