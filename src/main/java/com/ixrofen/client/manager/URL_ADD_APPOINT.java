/*
 * Calls the URL_ADD_APPOINT web action on a background thread and hands the parsed BaseResult to
 * BaseManager's success or failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_ADD_APPOINT.java
 * 描述：添加约见
 */
public class URL_ADD_APPOINT extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            BaseResult baseResult = null;
            String url_add_appoint = "URL_ADD_APPOINT";

            @Override
            public void run() {
                baseResult = getResultWeb(url_add_appoint, BaseResult.class);
                // Only a status code equal to "success" counts; a null result, a null status or
                // any other status goes to sendDataFailure.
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
