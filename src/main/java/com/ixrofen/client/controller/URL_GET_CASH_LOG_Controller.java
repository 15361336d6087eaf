/*
 * Requests one page of the cash log through ActionController.postDate and passes the
 * UserCashResult to the fragment's showUI. CashListener shows a progress dialog when the request
 * starts. It overrides no failure callbacks, so errors are left to BaseResultListener and the
 * fragment gets no showUI call for them.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.user.UserCashResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_CASH_LOG;

/**
 * 获取金额流水 控制器
 */
public class URL_GET_CASH_LOG_Controller {
    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_CASH_LOG_Controller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;

    }

    public void getCashList(BasePageParam param) {
        ActionController.postDate(aiFabaseFragment,URL_GET_CASH_LOG.class, param, new CashListener(aiFabaseFragment));
    }

    private class CashListener extends BaseResultListener {
        public CashListener(AiFabaseFragment aiFabaseFragment) {
            super(aiFabaseFragment);
        }
        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast assumes a UserCashResult; any other response type throws
            // ClassCastException.
            aiFabaseFragment.showUI(( UserCashResult ) result);
            super.onSuccess(result);
        }
    }
}
