/*
 * Fetches one contract's details through ActionController.postDate and reports the outcome to the
 * stored fragment. ContractInfoListener shows a progress dialog on start and passes a
 * ContractResult to showUI on success. On failure it shows the error text as a toast. In each case
 * this runs before the BaseResultListener method it overrides.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.contract.ContractInfoParam;
import com.ixrofen.base.vo.contract.ContractResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_CONTRACT_INFO;

/**
 * 获取合同详情
 */
public class URL_GET_CONTRACT_INFO_Controller {

    private AiFabaseFragment fragment;

    public URL_GET_CONTRACT_INFO_Controller(AiFabaseFragment aiFabaseFragment) {
        fragment = aiFabaseFragment;
    }


    public void getContractInfo(ContractInfoParam param) {
        ActionController.postDate( fragment,URL_GET_CONTRACT_INFO.class,param, new ContractInfoListener(fragment));
    }

    private class ContractInfoListener extends BaseResultListener {
        public ContractInfoListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            fragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            fragment.showUI(( ContractResult ) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            // Failure goes to a toast rather than showUI(null), so this controller never calls
            // showUI with an explicit null.
            fragment.showToast(errorMsg);
            super.onFailure(errorMsg);
        }
    }
}
