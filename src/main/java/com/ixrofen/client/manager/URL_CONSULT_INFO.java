/*
 * Calls the URL_CONSULT_INFO web action on a worker thread and passes the reply, parsed as a
 * ConsultInfoResult, to BaseManager's success or failure callback depending on its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_CONSULT_INFO.java
 * 描述：获取咨询详情
 */
public class URL_CONSULT_INFO extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            ConsultInfoResult baseResult = null;
            String url_consult_info = "URL_CONSULT_INFO";

            @Override
            public void run() {
                baseResult = getResultWeb(url_consult_info, ConsultInfoResult.class);
                // Any status other than exactly "success", including the same word in a different
                // letter case, is treated as failure.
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
