/*
 * Fetches a UserPrepaidResult on a background thread and reports it by status code, so onExecute
 * returns before any callback runs.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserPrepaidResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_USER_PREPAID extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			UserPrepaidResult baseResult = null;
            String url_map_action = "URL_GET_USER_PREPAID";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,UserPrepaidResult.class);
				// Only the exact status "success" takes this branch; a null result or other status
				// is passed to sendDataFailure unchanged.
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
