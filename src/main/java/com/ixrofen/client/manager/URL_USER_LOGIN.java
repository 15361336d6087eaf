/*
 * Runs the "URL_USER_LOGIN" action on a background thread and parses the reply as a UserResult. On
 * success it clears AppData.hasGetUserInfo, stores the user as JSON under UserResult's class name,
 * and only then calls sendDataSuccess. On any other outcome it calls only sendDataFailure and
 * leaves both the flag and the stored data unchanged.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.utils.UtilGsonTransform;

public class URL_USER_LOGIN extends BaseManager {

    @Override
    public void onExecute() {
        new Thread(){
            UserResult userResult = null;
            String url_map_action = "URL_USER_LOGIN";

            @Override
            public void run() {

                userResult = getResultWeb(url_map_action, UserResult.class);

                if(userResult != null && "success".equals(userResult.getStatusCode())){
                    // The shared flag is reset only after a successful login, so a failed attempt
                    // leaves it as it was.
                    AppData.hasGetUserInfo = false;
                    String json = UtilGsonTransform.toJson(userResult);
                    setResultLocal(UserResult.class.getName(), json, false);
                    sendDataSuccess(userResult);
                }else{
                    sendDataFailure(userResult);
                }

                super.run();
            }
        }.start();
    }
}
