/*
 * Calls the URL_ADD_QUESTION web action on a new thread and passes the parsed BaseResult to
 * sendDataSuccess when its status code is "success", and otherwise to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_ADD_QUESTION.java
 * 描述：添加问题
 */
public class URL_ADD_QUESTION extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            BaseResult baseResult = null;
            String url_map_action = "URL_ADD_QUESTION";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    // This callback runs on the worker thread started in onExecute, not on the
                    // thread that called onExecute.
                    sendDataSuccess(baseResult);
                } else {
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
