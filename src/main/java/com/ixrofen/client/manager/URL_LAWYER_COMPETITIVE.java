/*
 * Fetches a BidListResult through getResultWeb on a separate thread, then reports success for the
 * status "success" and failure otherwise, so callers learn the outcome only through callbacks.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_LAWYER_COMPETITIVE extends BaseManager {

	@Override
    public void onExecute() {
        new Thread() {
			BidListResult baseResult = null;
            String url_map_action = "URL_LAWYER_COMPETITIVE";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,BidListResult.class);
				// A null result is still forwarded to the failure callback.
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
