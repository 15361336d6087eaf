/*
 * Retrieves a MeetListResult through getResultWeb on a separate thread, then calls sendDataSuccess
 * for a "success" status and sendDataFailure for anything else.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.meet.MeetListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_USER_MEET_LIST extends BaseManager {
	
	@Override
    public void onExecute() {
        new Thread() {
			MeetListResult meetListResult = null;
            String url_get_user_meet_list = "URL_GET_USER_MEET_LIST";
            @Override
            public void run() {
				meetListResult = getResultWeb(url_get_user_meet_list,
						MeetListResult.class);
				// sendDataFailure may be given null when getResultWeb returns nothing.
				if (meetListResult != null && "success".equals(meetListResult.getStatusCode())) {
                    sendDataSuccess(meetListResult);
				} else {
                    sendDataFailure(meetListResult);
				}
                super.run();
            }
        }.start();
    }

}
