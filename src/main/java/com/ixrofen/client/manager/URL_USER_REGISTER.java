/*
 * Runs the "URL_USER_REGISTER" action on a background thread and parses the reply as a UserResult.
 * The status code picks one of three outcomes: "success" stores the user as JSON and calls
 * sendDataSuccess, "referrer_not_found" calls sendRegistFailure, and every other case calls
 * sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

public class URL_USER_REGISTER extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){
            UserResult baseResult = null;
            String url_map_action = "URL_USER_REGISTER";
            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, UserResult.class);

                // The result is saved locally only when the registration succeeded.
                if(baseResult != null && "success".equals(baseResult.getStatusCode())){
                    String json = UtilGsonTransform.toJson(baseResult);
                    setResultLocal(UserResult.class.getName(), json, false);
                    sendDataSuccess(baseResult);
                }else if(baseResult != null && "referrer_not_found".equals(baseResult.getStatusCode())){
                    sendRegistFailure(baseResult);
                }else {
                    sendDataFailure(baseResult);
                }

                super.run();
            }
        }.start();
    }
}
