/*
 * Calls the URL_GET_MEET_LAWYER web action on a new thread, so onExecute returns at once, and
 * reports the reply, parsed as a MeetLawyerResult, through BaseManager's success or failure
 * callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.search.MeetLawyerResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_GET_MEET_LAWYER.java
 * 描述：获取约见的律师列表
 */
public class URL_GET_MEET_LAWYER extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            MeetLawyerResult meetLawyerResult = null;
            String url_get_meet_lawyer = "URL_GET_MEET_LAWYER";

            @Override
            public void run() {
                // A null result fails the check and is reported through sendDataFailure.
                meetLawyerResult = getResultWeb(url_get_meet_lawyer, MeetLawyerResult.class);
                if (meetLawyerResult != null && "success".equals(meetLawyerResult.getStatusCode())) {
                    // Both callbacks are invoked from the worker thread, not from the thread that
                    // called onExecute.
                    sendDataSuccess(meetLawyerResult);
                } else {
                    sendDataFailure(meetLawyerResult);
                }
                super.run();
            }
        }.start();
    }
}
