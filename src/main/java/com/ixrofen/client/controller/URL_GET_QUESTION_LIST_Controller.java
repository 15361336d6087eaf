/*
 * Requests question lists, either the general list or one filtered by lawyer, and sends both
 * through the same QuestionListener to the stored fragment. The two public methods differ only in
 * the request class passed to ActionController.postDate. As a result, the fragment's
 * showUI(QuestionListResult) receives results from either request without knowing which one. The
 * listener shows a progress dialog on start and passes the cast result on success. On failure,
 * network error and invalid user it calls showUI(null) before the base handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_QUESTION_LIST;
import com.ixrofen.client.manager.URL_QUESTION_BY_LAWYER;

/**
 * 获取问答问题列表 控制器
 */
public class URL_GET_QUESTION_LIST_Controller {
    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_QUESTION_LIST_Controller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    public void getQuestionList(QuestionListParam param) {
        ActionController.postDate( aiFabaseFragment ,URL_GET_QUESTION_LIST.class, param, new QuestionListener(aiFabaseFragment));
    }


    /**
     * 获取律师问答列表
     * @param param
     */
    public void getQuestionListByLawyer(QuestionListParam param){
        // Same parameter type and listener as getQuestionList; only URL_QUESTION_BY_LAWYER changes
        // which endpoint is posted.
        ActionController.postDate( aiFabaseFragment,URL_QUESTION_BY_LAWYER.class, param, new QuestionListener(aiFabaseFragment));
    }


    private class QuestionListener extends BaseResultListener {

        public QuestionListener(AiFabaseFragment aiFabaseFragment) {
            super(aiFabaseFragment);
        }
        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            aiFabaseFragment.showUI(( QuestionListResult ) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            // Null signals failure, so the fragment's showUI must accept null.
            aiFabaseFragment.showUI(null);

            super.onFailure(errorMsg);
        }


        @Override
        public void onNetError() {
            aiFabaseFragment.showUI(null);
            super.onNetError();
        }


        @Override
        public void onUserInvalid() {
            aiFabaseFragment.showUI(null);
            super.onUserInvalid();
        }

        /**
         * Connection errors skip showUI(null) and go only to the base listener, so showUI does not
         * tell the fragment about them.
         */
        @Override
        public void onConnectionError() {
            super.onConnectionError();
        }
    }
}
