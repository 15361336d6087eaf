/*
 * Runs the request for this action key on a background thread, decoding the reply as a
 * SolutionListResult, and reports it through sendDataSuccess or sendDataFailure by status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_PRAISE_SOLUTION extends BaseManager {

	@Override
    public void onExecute() {
        new Thread() {
			SolutionListResult baseResult = null;
            String url_map_action = "URL_PRAISE_SOLUTION";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
                        SolutionListResult.class);
				// Any non-success outcome, a null result included, is sent to sendDataFailure as
				// it stands.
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
