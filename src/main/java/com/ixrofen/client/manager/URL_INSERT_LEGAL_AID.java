/*
 * Calls getResultWeb for this action key on a background thread and sends the BaseResult to
 * sendDataSuccess or sendDataFailure by its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_INSERT_LEGAL_AID extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			BaseResult baseResult = null;
            String url_map_action = "URL_INSERT_LEGAL_AID";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
                        BaseResult.class);
				// Failure covers a null result too, which is passed on as null.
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
