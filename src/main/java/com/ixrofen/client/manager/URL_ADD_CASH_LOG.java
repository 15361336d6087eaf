package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * 文件：URL_ADD_CASH_LOG.java
 * 描述：添加提现记录
 */
public class URL_ADD_CASH_LOG extends BaseManager {

    @Override
    public void onExecute() {
        // The work runs on a background thread, and the caller learns the outcome only from the
        // send callbacks.
        new Thread() {
            UserResult baseResult = null;
            String url_add_cash_log = "URL_ADD_CASH_LOG";

            @Override
            public void run() {
                baseResult = getResultWeb(url_add_cash_log, UserResult.class);
                // The result is written to local storage under the UserResult key only when the
                // status is success. A failed or null result is not stored.
                // On success the cache is updated before the success callback runs.
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    setResultLocal(UserResult.class.getName(),
                            UtilGsonTransform.toJson(baseResult), false);
                    sendDataSuccess(baseResult);
                } else {
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
