/*
 * Issues the request for this action key on a background thread and routes the returned BaseResult
 * by status code to the inherited success or failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_LAWYER_CALLBACK extends BaseManager{

	@Override
    public void onExecute() {
        new Thread() {
			BaseResult baseResult = null;
            String url_map_action = "URL_LAWYER_CALLBACK";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
                        BaseResult.class);
				// A null result, or any status other than "success", goes to sendDataFailure
				// unchanged.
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
