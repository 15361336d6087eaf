/*
 * Confirms a prepaid payment by posting an AffirmPrepaidParam to URL_USER_AFFIRM_PREPAID on behalf
 * of one of three fragments. Each constructor fills exactly one fragment field, and the shared
 * listener routes progress, success and failure to the first non-null one: the meet-detail
 * fragment, then the appointment-list fragment, otherwise the order fragment. The three enSure
 * methods differ only in which fragment they hand to ActionController, so each must be called on a
 * controller built with the matching fragment.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_USER_AFFIRM_PREPAID;
import com.ixrofen.client.ui.MeetLawyerDetailFragment;
import com.ixrofen.client.ui.OrderFragment;
import com.ixrofen.client.ui.OrderYuYueFragment;

public class URL_USER_AFFIRM_PREPAID_Controller {

    private MeetLawyerDetailFragment meetLawyerDetailFragment;
    private OrderFragment orderFragment;
    private OrderYuYueFragment orderYuYueFragment;

    public URL_USER_AFFIRM_PREPAID_Controller(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    public URL_USER_AFFIRM_PREPAID_Controller(MeetLawyerDetailFragment meetLawyerDetailFragment) {
        this.meetLawyerDetailFragment = meetLawyerDetailFragment;
    }

    public URL_USER_AFFIRM_PREPAID_Controller(OrderYuYueFragment orderYuYueFragment) {
        this.orderYuYueFragment = orderYuYueFragment;
    }

    public void enSure(AffirmPrepaidParam param) {
        // Passes orderFragment, which is null unless the OrderFragment constructor was used.
        ActionController.postDate(orderFragment, URL_USER_AFFIRM_PREPAID.class, param, new RegistListener(orderFragment));
    }

    public void enSureMeet(AffirmPrepaidParam param) {
        ActionController.postDate(meetLawyerDetailFragment, URL_USER_AFFIRM_PREPAID.class, param, new RegistListener(meetLawyerDetailFragment));
    }

    public void enSureMeetFromList(AffirmPrepaidParam param) {
        ActionController.postDate(orderYuYueFragment, URL_USER_AFFIRM_PREPAID.class, param, new RegistListener(orderYuYueFragment));
    }

    private class RegistListener extends BaseResultListener {

        public RegistListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        /**
         * Example: a controller built with OrderYuYueFragment has meetLawyerDetailFragment null,
         * so the first test fails and the dialog opens on orderYuYueFragment.
         */
        @Override
        public void onStart() {
            if (null != meetLawyerDetailFragment) {
                meetLawyerDetailFragment.showProgressDialog(false);
            } else if (null != orderYuYueFragment) {
                orderYuYueFragment.showProgressDialog(false);
            } else {
                orderFragment.showProgressDialog(false);
            }

            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            // The result is cast to BaseResult and given to the chosen fragment's enSure; no
            // superclass success callback is invoked here.
            if (null != meetLawyerDetailFragment) {
                meetLawyerDetailFragment.enSure((BaseResult) object);
            } else if (null != orderYuYueFragment) {
                orderYuYueFragment.enSure((BaseResult) object);
            } else {
                orderFragment.enSure((BaseResult) object);
            }
        }

        @Override
        public void onFailure(String error) {
            // The error text is shown as a toast on the chosen fragment before BaseResultListener
            // handles it.
            if (null != meetLawyerDetailFragment) {
                meetLawyerDetailFragment.showToast(error);
            } else if (null != orderYuYueFragment) {
                orderYuYueFragment.showToast(error);
            } else {
                orderFragment.showToast(error);
            }
            super.onFailure(error);
        }
    }

}
