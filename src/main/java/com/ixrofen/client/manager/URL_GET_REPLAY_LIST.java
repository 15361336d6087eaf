/*
 * Fetches a SolutionReplyListResult for the action key on a background thread, then reports
 * success only when the status code equals "success", otherwise failure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.SolutionReplyListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_REPLAY_LIST extends BaseManager{

	@Override
    public void onExecute() {
        new Thread() {
			SolutionReplyListResult baseResult = null;
            String url_get_replay_list = "URL_GET_REPLAY_LIST";
            @Override
            public void run() {
				baseResult = getResultWeb(url_get_replay_list,
                        SolutionReplyListResult.class);
				// The literal-first equals means a null status code counts as failure instead of
				// throwing; a null result is also passed to sendDataFailure.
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
