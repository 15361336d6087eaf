/*
 * Requests a page of user evaluations and gives the result to the lawyer-info evaluation list
 * fragment. The stored LawyerInfoEvaluateListFragment is passed wherever an AiFabaseFragment is
 * expected, so it must be a subclass of it. The listener shows a progress dialog on start and
 * passes an EvaluateListResult to showUI on success. On failure it calls showUI(null) before the
 * base handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.EvaluateListParam;
import com.ixrofen.base.vo.user.EvaluateListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_EVALUATE_LIST;
import com.ixrofen.client.ui.LawyerInfoEvaluateListFragment;

/**
 * 获取用户评价列表接口
 */
public class URL_GET_EVALUATE_LIST_Controller {

    private LawyerInfoEvaluateListFragment fragment;

    public URL_GET_EVALUATE_LIST_Controller(LawyerInfoEvaluateListFragment fragment) {
        this.fragment = fragment;
    }

    public void getEvaluateList(EvaluateListParam param) {
        ActionController.postDate(fragment, URL_GET_EVALUATE_LIST.class,param,new LawyerEvaluateListener(fragment));
    }

    private class LawyerEvaluateListener extends BaseResultListener {
        public LawyerEvaluateListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            fragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            fragment.showUI(( EvaluateListResult )result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            // Null marks failure, so the fragment's showUI must handle a null EvaluateListResult.
            fragment.showUI( null );
            super.onFailure(errorMsg);
        }
    }
}
