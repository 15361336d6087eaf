/*
 * Calls the URL_GET_BID_LIST web action on a new thread, parses the reply as a BidListResult, and
 * reports it through sendDataSuccess or sendDataFailure according to its status code.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_GET_BID_LIST.java
 * 描述：获取抢单列表
 */
public class URL_GET_BID_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            BidListResult baseResult = null;
            String url_map_action = "URL_GET_BID_LIST";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BidListResult.class);
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    sendDataSuccess(baseResult);
                } else {
                    // This branch is also reached when getResultWeb returns null, so the failure
                    // callback can get a null argument.
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
