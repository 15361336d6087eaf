/*
 * Fetches a NearbyLawyerResult for this action key on its own thread and reports it by status code
 * through the inherited callbacks; onExecute does not wait for the request.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.NearbyLawyerResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_NEARBY_LAWYER extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			NearbyLawyerResult lawyerResult = null;
            String url_map_action = "URL_NEARBY_LAWYER";
            @Override
            public void run() {
				lawyerResult = getResultWeb(url_map_action,
						NearbyLawyerResult.class);
				// A null result or a status other than "success", null included, is treated as
				// failure.
				if (lawyerResult != null && "success".equals(lawyerResult.getStatusCode())) {
                    sendDataSuccess(lawyerResult);
				} else {
                    sendDataFailure(lawyerResult);
				}
                super.run();
            }


        }.start();
    }

}
