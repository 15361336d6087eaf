/*
 * Fetches the user's info on a background thread; success stores it in StaticConstant, saves its
 * JSON under UserResult's class name and then notifies, while a "userInvalid" status clears the
 * stored user and deletes that user's file before the failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;

import java.io.File;

public class URL_GET_USERINFO extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            UserResult baseResult = null;
            String url_map_action = "URL_GET_USERINFO";
            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action,
                        UserResult.class);
				if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    // Setting the shared user info before sendDataSuccess means handlers reading
                    // StaticConstant already see the new value.
                    StaticConstant.setUserInfoResult(baseResult);
                    // The key here is UserResult's class name, not the action key used by
                    // getResultWeb.
                    setResultLocal(UserResult.class.getName(),UtilGsonTransform.toJson(baseResult),false);
                    sendDataSuccess(baseResult);
				} else {
					if(baseResult != null && "userInvalid".equals(baseResult.getStatusCode())){
						StaticConstant.setUserInfoResult(null);
						// The path is AppData.filePath followed directly by the user id from
						// param, with no separator added here.
						File mFile = new File(AppData.filePath+param.getBaseInfo().getUser_id());
						if(mFile.exists()) {
							UtilFileManage.delete(mFile);
						}
					}
                    // Reached for null results, "userInvalid", and any other non-success status.
                    sendDataFailure(baseResult);
				}
                super.run();
            }

        }.start();
    }

}
