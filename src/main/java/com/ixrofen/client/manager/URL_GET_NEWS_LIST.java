/*
 * Fetches a NewsListResult with getResultWeb on a background thread and hands it to
 * sendDataSuccess when its status code equals "success"; every other outcome, a null result
 * included, goes to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_NEWS_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			NewsListResult baseResult = null;
            // The action key passed to getResultWeb is the class name written as a string.
            String url_map_action = "URL_GET_NEWS_LIST";
            @Override
            public void run() {
				baseResult = getResultWeb(url_map_action,
                        NewsListResult.class);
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
