/*
 * Calls the URL_ADD_SOLUTION_REPLY web action on a new thread, parses the reply into a BaseResult
 * and reports it as success or failure based on its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_ADD_SOLUTION_REPLY.java
 * 描述：添加方案回复
 */
public class URL_ADD_SOLUTION_REPLY extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            BaseResult baseResult = null;
            String url_add_solution_reply = "URL_ADD_SOLUTION_REPLY";

            @Override
            public void run() {
                baseResult = getResultWeb(url_add_solution_reply, BaseResult.class);
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    sendDataSuccess(baseResult);
                } else {
                    // This branch is also reached for a null result, so the failure callback may
                    // receive null.
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
