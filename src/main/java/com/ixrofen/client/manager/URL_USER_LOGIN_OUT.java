/*
 * Runs the "URL_USER_LOGIN_OUT" action on its own thread and reads the reply as a BaseResult. A
 * "success" status goes to sendDataSuccess; anything else, null included, goes to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 用户登出
 */
public class URL_USER_LOGIN_OUT extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){

            BaseResult baseResult = null;
            String url_user_login_out = "URL_USER_LOGIN_OUT";

            @Override
            public void run() {
                baseResult = getResultWeb(url_user_login_out, BaseResult.class);

                // This branch touches no local stored data; it only forwards the reply to a
                // callback.
                if(baseResult != null && "success".equals(baseResult.getStatusCode())){
                    sendDataSuccess(baseResult);
                }else{
                    sendDataFailure(baseResult);
                }

                super.run();
            }
        }.start();
    }
}
