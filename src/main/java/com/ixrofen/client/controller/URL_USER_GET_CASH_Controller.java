/*
 * Sends a cash withdrawal request, posting a UserAddCashParam to URL_ADD_CASH_LOG for a
 * GetCashUserFragment. The listener shows a progress dialog on start; on success it gives the
 * UserResult to showUI and toasts its status code info, and on failure it toasts the error string,
 * each before the superclass callback.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserAddCashParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_CASH_LOG;
import com.ixrofen.client.ui.GetCashUserFragment;

public class URL_USER_GET_CASH_Controller {

    private GetCashUserFragment getCashFragment;

    public URL_USER_GET_CASH_Controller(GetCashUserFragment getCashFragment) {
        this.getCashFragment = getCashFragment;
    }

    /**
     * 提现申请
     */
    public void cash(UserAddCashParam param) {
        ActionController.postDate(getCashFragment, URL_ADD_CASH_LOG.class, param, new CashListener(getCashFragment));
    }

    private class CashListener extends BaseResultListener {
        public CashListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            getCashFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            getCashFragment.showUI((UserResult) object);
            // Reads the message from the same UserResult just shown, so the toast carries the
            // response's own status text for this request.
            getCashFragment.showToast(((UserResult) object).getStatusCodeInfo());
            super.onSuccess(object);
        }


        @Override
        public void onFailure(String error) {
            getCashFragment.showToast(error);
            super.onFailure(error);
        }
    }
}
