/*
 * Calls the URL_ADD_SOLUTION web action on a background thread, so onExecute returns at once and
 * the outcome arrives later through sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_ADD_SOLUTION.java
 * 描述：添加问题解决方案
 */
public class URL_ADD_SOLUTION extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            BaseResult baseResult = null;
            String url_map_action = "URL_ADD_SOLUTION";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);
                // Putting the literal first makes the comparison false instead of throwing a
                // NullPointerException when the status code is null.
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    sendDataSuccess(baseResult);
                } else {
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
