/*
 * Runs the "URL_UPDATE_BID" action on a background thread and reads the reply as a BaseResult. A
 * "success" status goes to sendDataSuccess, and anything else goes to sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_UPDATE_BID extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){
            BaseResult baseResult = null;
            // This is the action key that getResultWeb uses to pick the request; it matches the
            // class name.
            String url_update_bid = "URL_UPDATE_BID";

            @Override
            public void run() {
                baseResult = getResultWeb(url_update_bid, BaseResult.class);

                if(baseResult != null && "success".equals(baseResult.getStatusCode())){
                    sendDataSuccess(baseResult);
                }else{
                    sendDataFailure(baseResult);
                }

                super.run();
            }
        }.start();
    }
}
