/*
 * Calls the URL_FIND_PASSWORD web action on a new thread and hands the parsed BaseResult to the
 * success or failure callback according to its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_FIND_PASSWORD.java
 * 描述：找回密码
 */
public class URL_FIND_PASSWORD extends BaseManager {

    @Override
    public void onExecute() {
        // onExecute returns before the request finishes, so callers learn the outcome only from
        // the callbacks.
        new Thread() {
            BaseResult baseResult = null;
            String url_map_action = "URL_FIND_PASSWORD";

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
