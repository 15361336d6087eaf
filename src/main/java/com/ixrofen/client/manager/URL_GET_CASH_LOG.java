/*
 * Calls the URL_GET_CASH_LOG web action on a worker thread and passes the reply, parsed as a
 * UserCashResult, to BaseManager's success or failure callback according to its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserCashResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_GET_CASH_LOG.java
 * 描述：获取提现记录列表
 */
public class URL_GET_CASH_LOG extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            UserCashResult baseResult = null;
            String url_map_action = "URL_GET_CASH_LOG";

            @Override
            public void run() {
                // A null result falls through to sendDataFailure.
                baseResult = getResultWeb(url_map_action, UserCashResult.class);
                // A status code that is null or anything other than the exact string "success"
                // also takes the failure branch.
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
