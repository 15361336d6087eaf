/*
 * Sends the add-lawyer-letter request on a background thread. It reports the outcome through the
 * shared BaseManager handler, as success only for an exact success status.
 */
package com.ixrofen.client.base.manager;

import com.ixrofen.base.vo.base.BaseResult;

public class URL_ADD_LAWYER_LETTER extends BaseManager {

    @Override
    public void onExecute() {
        // The network call runs on a new thread, and results reach the listener only through
        // handler messages.
        new Thread() {
            String url_map_action = "URL_ADD_LAWYER_LETTER";
            BaseResult baseResult = null;

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);
                // Only an exact "success" status code counts as success.
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    sendDataSuccess(baseResult);
                } else {
                    // Every other result, including busy and sys_error results, delivers its
                    // status info text to onFailure.
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
