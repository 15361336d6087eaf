/*
 * Loads the notice list off the calling thread: getResultWeb maps the action key to a
 * NoticeListResult, and the status code picks the callback, so listeners hear back asynchronously
 * once the thread finishes.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.news.NoticeListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_NOTICE_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            NoticeListResult noticeListResult = null;
            String url_get_notice_list = "URL_GET_NOTICE_LIST";
            @Override
            public void run() {
                noticeListResult = getResultWeb(url_get_notice_list,
                        NoticeListResult.class);
				// A missing result or any status other than "success" falls to the failure
				// callback, which may then receive null.
				if (noticeListResult != null && "success".equals(noticeListResult.getStatusCode())) {
                    sendDataSuccess(noticeListResult);
				} else {
                    sendDataFailure(noticeListResult);
				}
                super.run();
            }

        }.start();
    }

}
