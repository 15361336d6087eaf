/*
 * Calls the URL_GET_APPSET web action on a background thread and passes the reply, parsed as an
 * AppSetResult, to the success or failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_GET_APPSET.java
 * 描述：获取APP初始化参数
 */
public class URL_GET_APPSET extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            AppSetResult appSetResult = null;
            String url_get_appset = "URL_GET_APPSET";

            @Override
            public void run() {
                appSetResult = getResultWeb(url_get_appset, AppSetResult.class);
                if (appSetResult != null && "success".equals(appSetResult.getStatusCode())) {
                    // Only a non-null result whose status code is exactly "success" reaches here.
                    sendDataSuccess(appSetResult);
                } else {
                    sendDataFailure(appSetResult);
                }
                super.run();
            }
        }.start();
    }
}
