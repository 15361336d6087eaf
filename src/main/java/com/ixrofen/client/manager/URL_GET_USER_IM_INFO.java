/*
 * Requests a UserIMInfoResult on a background thread and reports it through the inherited
 * callbacks, picked by whether the status code equals "success".
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserIMInfoResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_USER_IM_INFO extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			UserIMInfoResult baseResult = null;
            String url_map_action = "URL_GET_USER_IM_INFO";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
						UserIMInfoResult.class);
				// Null-checking first and comparing with the literal keep a missing result or
				// status from throwing.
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
