/*
 * Sends the action key through getResultWeb on a new thread and maps the BaseResult's status code
 * to the success or failure callback; onExecute itself returns at once.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_INSERT_BID extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			BaseResult baseResult = null;
            String url_map_action = "URL_INSERT_BID";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
                        BaseResult.class);
				// A null result or any status other than "success" goes to sendDataFailure,
				// possibly with null.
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
