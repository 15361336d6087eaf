/*
 * Runs the "URL_UPDATE_USER_INFO" action on a background thread and parses the reply as a
 * UserResult. On success it stores the result as JSON before notifying sendDataSuccess; on any
 * other outcome it calls sendDataFailure without storing anything.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * 用户更新自己信息
 *
 */
public class URL_UPDATE_USER_INFO extends BaseManager {

    @Override
    public void onExecute() {
        new Thread(){
            UserResult userResult = null;

            String url_map_action = "URL_UPDATE_USER_INFO";
            @Override
            public void run() {
                userResult = getResultWeb(url_map_action, UserResult.class);

                if(userResult != null && "success".equals(userResult.getStatusCode())){
                    // The user data is serialized and stored under UserResult's class name.
                    // Storing runs before sendDataSuccess, so the entry is already written when
                    // success is reported.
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
