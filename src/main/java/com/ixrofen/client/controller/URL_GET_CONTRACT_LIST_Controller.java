/*
 * Loads a contract list with the caller's ContractListParam through ActionController.postDate and
 * gives the ContractListResult to the fragment. ContractListListener shows a progress dialog on
 * start and calls showUI only on success. On failure the fragment is not updated and the error
 * message goes only to the base listener, so any error display depends on BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_CONTRACT_LIST;

/**
 * 合同列表 控控制器
 */
public class URL_GET_CONTRACT_LIST_Controller {
    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_CONTRACT_LIST_Controller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    public void getListData(ContractListParam param) {
        ActionController.postDate( aiFabaseFragment,URL_GET_CONTRACT_LIST.class,param, new ContractListListener(aiFabaseFragment));
    }

    private class ContractListListener extends BaseResultListener {
        public ContractListListener(AiFabaseFragment aiFabaseFragment) {
            super(aiFabaseFragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast assumes the response is a ContractListResult; another type throws
            // ClassCastException before super.onSuccess runs.
            aiFabaseFragment.showUI(( ContractListResult )result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            System.out.println();
            super.onFailure(errorMsg);
        }
    }
}
