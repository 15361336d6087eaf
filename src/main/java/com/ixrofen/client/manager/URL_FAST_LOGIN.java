/*
 * Calls the URL_FAST_LOGIN web action on a background thread and reports the reply, parsed as a
 * UserResult, through sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_FAST_LOGIN.java
 * 描述：快捷登录
 */
public class URL_FAST_LOGIN extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            UserResult baseResult = null;
            String url_fast_login = "URL_FAST_LOGIN";

            @Override
            public void run() {
                baseResult = getResultWeb(url_fast_login, UserResult.class);
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    // Unlike URL_ADD_CASH_LOG, this success path does not write the UserResult to
                    // local storage.
                    sendDataSuccess(baseResult);
                } else {
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
