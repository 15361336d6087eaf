/*
 * Calls the URL_GET_LAWYER_INFO web action on a worker thread and reports the parsed
 * LawyerInfoResult through the success or failure callback; on success it also saves the result
 * locally as JSON.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * 文件: URL_GET_LAWYER_INFO.java
 * 描述：获取律师详细信息
 */
public class URL_GET_LAWYER_INFO extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            LawyerInfoResult baseResult = null;
            String url_map_action = "URL_GET_LAWYER_INFO";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, LawyerInfoResult.class);
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    // The callback fires before the local write. The write's key is UserResult's
                    // class name, the same key URL_ADD_CASH_LOG writes, but the JSON stored here
                    // comes from a LawyerInfoResult, and a failed result is not stored.
                    sendDataSuccess(baseResult);
                    // 保存登陆用户
                    setResultLocal(UserResult.class.getName(),
                            UtilGsonTransform.toJson(baseResult), false);
                } else {
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
