/*
 * Runs the request for this action key off the calling thread and reports the BaseResult through
 * the inherited callbacks, success only for the status "success".
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_INSERT_COMPETITIVE_BID extends BaseManager {

	@Override
    public void onExecute() {
        new Thread() {
			BaseResult baseResult = null;
            String url_map_action = "URL_INSERT_COMPETITIVE_BID";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
                        BaseResult.class);
				// Checking null first and comparing with the literal avoid exceptions on a missing
				// result or status code.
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
