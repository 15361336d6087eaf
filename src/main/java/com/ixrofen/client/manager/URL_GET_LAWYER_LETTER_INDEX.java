/*
 * Calls the URL_GET_LAWYER_LETTER_INDEX web action on a background thread and passes the reply,
 * parsed as a LetterIndexResult, to sendDataSuccess or sendDataFailure depending on whether its
 * status code is "success".
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.letter.LetterIndexResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_GET_LAWYER_LETTER_INDEX.java
 * 描述：获取律师函首页数据
 */
public class URL_GET_LAWYER_LETTER_INDEX extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            LetterIndexResult indexResult = null;
            String url_get_lawyer_letter_index = "URL_GET_LAWYER_LETTER_INDEX";

            @Override
            public void run() {
                // A null result falls to sendDataFailure.
                indexResult = getResultWeb(url_get_lawyer_letter_index, LetterIndexResult.class);
                if (indexResult != null && "success".equals(indexResult.getStatusCode())) {
                    // Reached only with a non-null result whose status is exactly "success".
                    sendDataSuccess(indexResult);
                } else {
                    sendDataFailure(indexResult);
                }
                super.run();
            }
        }.start();
    }
}
