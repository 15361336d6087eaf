/*
 * Submits a refund request from OrderApplicationRefundFragment. refund posts the RefundParam with
 * the URL_REFUND request class using a new listener. The listener shows a progress dialog on
 * start, passes the BaseResult to showUI on success and toasts the failure message on failure.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_REFUND;
import com.ixrofen.client.ui.OrderApplicationRefundFragment;

public class URL_REFUND_Controller {

	
	private OrderApplicationRefundFragment orderFragment;
	
	public URL_REFUND_Controller(OrderApplicationRefundFragment orderFragment) {
		this.orderFragment = orderFragment;
	}
	
	public void refund(RefundParam request) {
		ActionController.postDate(orderFragment, URL_REFUND.class, request, new AddBidListener(orderFragment));
	}
	
	private class AddBidListener extends BaseResultListener {

		public AddBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			orderFragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			// The reply must be a BaseResult, or the cast throws before showUI and the base
			// handling run.
			BaseResult result = (BaseResult) obj;
			orderFragment.showUI(result);
			super.onSuccess(obj);
		}
		
		@Override
		public void onFailure(String msg) {
			System.out.println("onFailureonFailureonFailureonFailureonFailureonFailureonFailureonFailureonFailure");
			orderFragment.showToast(msg);
			super.onFailure(msg);
		}
		
		/**
		 * The network, user and connection error overrides only delegate to the base listener, so
		 * nothing fragment-specific happens for them.
		 */
		@Override
		public void onNetError() {
			super.onNetError();
		}
		
		@Override
		public void onUserInvalid() {
			super.onUserInvalid();
		}
		
		@Override
		public void onConnectionError() {
			super.onConnectionError();
		}
	}

	
}
