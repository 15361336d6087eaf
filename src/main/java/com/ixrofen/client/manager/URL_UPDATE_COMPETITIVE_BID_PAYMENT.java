/*
 * Runs the "URL_UPDATE_COMPETITIVE_BID_PAYMENT" action on a new thread and reads the reply as a
 * BaseResult. The result is reported through sendDataSuccess or sendDataFailure; onExecute starts
 * the thread and returns at once.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 支付竞价费用
 */
public class URL_UPDATE_COMPETITIVE_BID_PAYMENT extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){
            BaseResult baseResult = null;
            // This action key is passed unchanged to getResultWeb together with the result type to
            // parse into.
            String url_update_competitive_bid_payment = "URL_UPDATE_COMPETITIVE_BID_PAYMENT";

            @Override
            public void run() {
                baseResult = getResultWeb(url_update_competitive_bid_payment, BaseResult.class);

                // Only "success" counts as success; sendDataFailure may receive
                // null.
                if(baseResult != null && "success".equals(baseResult.getStatusCode())){
                    sendDataSuccess(baseResult);
                }else{
                    sendDataFailure(baseResult);
                }

                // With no Runnable given to the Thread constructor, this call has nothing to
                // delegate to.
                super.run();
            }
        }.start();
    }

}
