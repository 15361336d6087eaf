/*
 * Sends an UpdateCompetitiveBidParam through ActionController.postDate with the
 * URL_UPDATE_COMPETITIVE_BID_PAYMENT request class, and reports the response to the one
 * UserBidInfoNewFragment given at construction. The inner listener shows that fragment's progress
 * dialog when the request starts and passes the raw success object to payToLawyerResult, each time
 * before handing control to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_COMPETITIVE_BID_PAYMENT;
import com.ixrofen.client.ui.UserBidInfoNewFragment;

public class URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller {
    private UserBidInfoNewFragment userBidInfoNewFragment;

    public URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller(UserBidInfoNewFragment userBidInfoNewFragment) {
        this.userBidInfoNewFragment = userBidInfoNewFragment;
    }

    public void updateCompetitiveBid(UpdateCompetitiveBidParam param) {
        ActionController.postDate(userBidInfoNewFragment, URL_UPDATE_COMPETITIVE_BID_PAYMENT.class, param, new UserListener(userBidInfoNewFragment));
    }

    /**
     * Failure and network callbacks are not overridden, so they run only what BaseResultListener
     * defines.
     */
    private class UserListener extends BaseResultListener {

        public UserListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            userBidInfoNewFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            userBidInfoNewFragment.payToLawyerResult(object);
            super.onSuccess(object);
        }
    }
}
