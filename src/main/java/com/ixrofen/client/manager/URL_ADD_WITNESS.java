/*
 * Calls the URL_ADD_WITNESS web action on a worker thread and routes the parsed BaseResult to
 * sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_ADD_WITNESS.java
 * 描述：添加证据
 */
public class URL_ADD_WITNESS extends BaseManager {

    @Override
    public void onExecute() {
        // Each onExecute call starts a separate thread, so two calls can run at once, each with
        // its own result field.
        new Thread() {
            BaseResult baseResult = null;
            String url_map_action = "URL_ADD_WITNESS";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);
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
