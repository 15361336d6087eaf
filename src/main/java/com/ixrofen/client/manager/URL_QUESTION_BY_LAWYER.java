/*
 * Runs the "URL_QUESTION_BY_LAWYER" action on a new background thread, reads the reply as a
 * QuestionListResult, and hands it to the inherited sendDataSuccess or sendDataFailure. onExecute
 * returns at once, so callers learn the outcome only through those callbacks.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 搜索案件列表
 */
public class URL_QUESTION_BY_LAWYER extends BaseManager {

    @Override
    public void onExecute() {
        new Thread(){

            QuestionListResult baseResult = null;
            String url_map_action = "URL_QUESTION_BY_LAWYER";

            @Override
            public void run() {
                // If getResultWeb returns null, the field stays null and the branch below passes
                // that null to sendDataFailure.
                baseResult = getResultWeb(url_map_action, QuestionListResult.class);

                // The check passes when the status code equals "success".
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
