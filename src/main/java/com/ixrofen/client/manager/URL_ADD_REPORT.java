/*
 * Calls the URL_ADD_REPORT web action off the calling thread, parsing the reply as a BaseResult
 * and reporting it through BaseManager's success or failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_ADD_REPORT.java
 * 描述：添加举报
 */
public class URL_ADD_REPORT extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            BaseResult baseResult = null;
            // The action key handed to getResultWeb, spelled the same as the class name.
            String url_map_action = "URL_ADD_REPORT";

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
