/*
 * Fetches an IndexResult_2_1_0 on a background thread, reports it, and on success also saves its
 * JSON locally under the action key.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.index.IndexResult_2_1_0;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

public class URL_INDEX_2_1_0 extends BaseManager {

	@Override
    public void onExecute() {
		new Thread() {
			IndexResult_2_1_0 IndexResult_2_1_0 = null;
			String url_map_action = "URL_INDEX_2_1_0";

			@Override
			public void run() {
				IndexResult_2_1_0 = getResultWeb(url_map_action, IndexResult_2_1_0.class);

				if (IndexResult_2_1_0 != null && "success".equals(IndexResult_2_1_0.getStatusCode())) {
					sendDataSuccess(IndexResult_2_1_0);
					// Saving happens after listeners are notified; a failed fetch does not read
					// this saved copy back, it only reports failure.
					setResultLocal(url_map_action,
							UtilGsonTransform.toJson(IndexResult_2_1_0), false);
				} else {
					sendDataFailure(IndexResult_2_1_0);
				}
				super.run();
			}
		}.start();
    }

}
