package com.ixrofen.client.base.manager;

import com.ixrofen.base.vo.base.BaseResult;

public class URL_ADD_LAWYER_LETTER extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            String url_map_action = "URL_ADD_LAWYER_LETTER";
            BaseResult baseResult = null;

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);
                // endsWith on "success" also accepts empty or suffix codes such as "ess"; a null
                // code throws.
                if (baseResult != null && "success".endsWith(baseResult.getStatusCode())) {
                    sendDataSuccess(baseResult);
                } else {
                    // Also reached with a null result, and then sendDataFailure throws on
                    // getStatusCodeInfo.
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
