/*
 * Requests a VersionResult through getResultWeb on its own thread and hands it to the success or
 * failure callback depending on the status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.init.VersionResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_VERSION_INFO extends BaseManager {

	@Override
    public void onExecute() {
        new Thread() {
			VersionResult baseResult = null;
            String url_get_version_info = "URL_GET_VERSION_INFO";
            @Override
            public void run() {
				baseResult = getResultWeb(url_get_version_info,
                        VersionResult.class);
				// The literal-first comparison tolerates a null status code, and the null check
				// covers a missing result, which still reaches sendDataFailure.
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
