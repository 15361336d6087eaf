/*
 * Requests the message list on a new thread and reports a MessageListResult through the inherited
 * callbacks; onExecute returns at once, so sendDataSuccess or sendDataFailure run on that
 * background thread, not on the caller's.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.message.MessageListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_MESSAGE_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            MessageListResult messageList = null;
            String url_get_message_list = "URL_GET_MESSAGE_LIST";
            @Override
            public void run() {
                messageList = getResultWeb(url_get_message_list,
                        MessageListResult.class);
				// Only a non-null result whose status code is exactly "success" counts; putting
				// the literal first keeps a null status code from throwing, and a null result
				// still reaches sendDataFailure.
				if (messageList != null && "success".equals(messageList.getStatusCode())) {
                    sendDataSuccess(messageList);
				} else {
                    sendDataFailure(messageList);
				}
                super.run();
            }

        }.start();
    }

}
