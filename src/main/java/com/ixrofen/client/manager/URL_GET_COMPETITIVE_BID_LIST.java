/*
 * Calls the URL_GET_COMPETITIVE_BID_LIST web action on a background thread, so onExecute returns
 * at once, and reports the reply, parsed as a CompetitiveBidListResult, through sendDataSuccess or
 * sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.bid.CompetitiveBidListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_GET_COMPETITIVE_BID_LIST.java
 * 描述：获取竞拍列表
 */
public class URL_GET_COMPETITIVE_BID_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            // This is a field of the anonymous thread, so each onExecute call keeps its own result
            // and concurrent calls do not share it.
            CompetitiveBidListResult baseResult = null;
            String url_map_action = "URL_GET_COMPETITIVE_BID_LIST";

            @Override
            public void run() {
                // A null return is passed to sendDataFailure by the check below.
                baseResult = getResultWeb(url_map_action, CompetitiveBidListResult.class);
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
