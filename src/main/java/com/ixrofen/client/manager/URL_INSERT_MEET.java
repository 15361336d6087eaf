/*
 * Requests an AddMeetResult on a new thread and reports it through the success callback when the
 * status equals "success", otherwise through the failure callback.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.meet.AddMeetResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_INSERT_MEET extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
			AddMeetResult meetResult = null;
            String url_insert_meet = "URL_INSERT_MEET";
            @Override
            public void run() {
				meetResult = getResultWeb(url_insert_meet,AddMeetResult.class);
				// The literal-first equals makes a null status code count as failure instead of
				// throwing.
				if (meetResult!= null && "success".equals(meetResult.getStatusCode())) {
                    sendDataSuccess(meetResult);
				} else {
                    sendDataFailure(meetResult);
				}
                super.run();
            }
        }.start();
    }

}
