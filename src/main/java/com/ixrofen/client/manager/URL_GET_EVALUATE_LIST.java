/*
 * Calls the URL_GET_EVALUATE_LIST web action on a background thread, parses the reply as an
 * EvaluateListResult, and reports it through BaseManager's success or failure callback based on
 * its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.EvaluateListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_GET_EVALUATE_LIST.java
 * 描述：获取律师评价列表
 */
public class URL_GET_EVALUATE_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            EvaluateListResult EvaluateList = null;
            String url_get_evaluate_list = "URL_GET_EVALUATE_LIST";

            @Override
            public void run() {
                // A null result fails the check and is reported as a failure.
                EvaluateList = getResultWeb(url_get_evaluate_list, EvaluateListResult.class);
                if (EvaluateList != null && "success".equals(EvaluateList.getStatusCode())) {
                    // No local copy is saved on this path; the result is only passed to
                    // sendDataSuccess.
                    sendDataSuccess(EvaluateList);
                } else {
                    sendDataFailure(EvaluateList);
                }
                super.run();
            }
        }.start();
    }
}
