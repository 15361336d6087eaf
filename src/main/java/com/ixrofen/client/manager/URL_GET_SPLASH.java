/*
 * Loads splash data from the web and falls back to a locally stored copy: a successful web result
 * is reported and then saved as JSON under the action key, and a failed fetch reads that saved
 * copy instead.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

public class URL_GET_SPLASH extends BaseManager {

    @Override
    public void onExecute() {
		new Thread() {
			SplashResult baseResult = null;
			String url_map_action = "URL_GET_SPLASH";
			@Override
			public void run() {
				baseResult = getResultWeb(url_map_action, SplashResult.class);
				if (baseResult != null
						&& "success".equals(baseResult.getStatusCode())) {
					// Listeners are notified before the JSON is written, so the saved copy lags
					// the callback.
					sendDataSuccess(baseResult);
					setResultLocal(url_map_action,
							UtilGsonTransform.toJson(baseResult), false);
				} else {
					// Falls back to the last stored splash result; when both the web result and
					// the stored copy are null, neither callback is called.
					baseResult = getResultLocal(url_map_action,
							SplashResult.class, false);

					if (baseResult != null
							&& "success".equals(baseResult.getStatusCode())) {
						sendDataSuccess(baseResult);
					} else if (baseResult != null) {
						sendDataFailure(baseResult);
					}
				}
				super.run();
			}

		}.start();
    }
}
