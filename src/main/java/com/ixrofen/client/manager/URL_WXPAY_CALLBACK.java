/*
 * Runs the "URL_WXPAY_CALLBACK" action off the caller's thread and reads the reply as a
 * BaseResult. The status code decides between sendDataSuccess and sendDataFailure, and onExecute
 * returns before either is called.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_WXPAY_CALLBACK extends BaseManager {
    @Override
    public void onExecute() {
        new Thread(){
            BaseResult baseResult = null;
            // getResultWeb uses this action key to choose the request to send.
            String url_wxpay_callback = "URL_WXPAY_CALLBACK";

            @Override
            public void run() {
                baseResult = getResultWeb(url_wxpay_callback, BaseResult.class);

                // Only "success" counts as success; otherwise sendDataFailure
                // receives the result or null.
                if(baseResult != null && "success".equals(baseResult.getStatusCode())){
                    sendDataSuccess(baseResult);
                }else{
                    sendDataFailure(baseResult);
                }

                // The Thread was built without a Runnable, so Thread.run does no further work and
                // the thread ends here.
                super.run();
            }
        }.start();
    }
}
