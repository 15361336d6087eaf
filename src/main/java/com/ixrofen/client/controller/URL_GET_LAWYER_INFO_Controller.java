/*
 * Requests a lawyer's profile through ActionController.postDate with the caller's LawyerInfoParam
 * and shows the LawyerInfoResult through the fragment's showUI. LawyerInfoListener shows a
 * progress dialog on start. Its onFailure override only calls the base method, so a failed request
 * leads to no showUI call and error handling rests with BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_LAWYER_INFO;

/**
 * 律师介绍说接控制类
 */
public class URL_GET_LAWYER_INFO_Controller {
    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_LAWYER_INFO_Controller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    public void getLawyerInfo(LawyerInfoParam param) {
        ActionController.postDate( aiFabaseFragment,URL_GET_LAWYER_INFO.class, param, new LawyerInfoListener(aiFabaseFragment));
    }

    private class LawyerInfoListener extends BaseResultListener {
        public LawyerInfoListener(AiFabaseFragment aiFabaseFragment) {
            super(aiFabaseFragment);
        }
        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }
        @Override
        public void onSuccess(Object result) {
            // The cast assumes the response is a LawyerInfoResult and throws ClassCastException
            // otherwise, before super.onSuccess runs.
            aiFabaseFragment.showUI((LawyerInfoResult)result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
        }
    }
}
