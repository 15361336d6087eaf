/*
 * Calls the URL_GET_FAQ_LIST web action on a new thread and hands the reply, parsed as a
 * FaqResult, to sendDataSuccess or sendDataFailure according to its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.other.FaqResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_GET_FAQ_LIST.java
 * 描述：获取常见问题列表
 */
public class URL_GET_FAQ_LIST extends BaseManager {

    @Override
    public void onExecute() {
        // Each call starts its own thread, so repeated onExecute calls may overlap and finish in
        // any order.
        new Thread() {
            FaqResult baseResult = null;
            String url_map_action = "URL_GET_FAQ_LIST";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, FaqResult.class);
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
