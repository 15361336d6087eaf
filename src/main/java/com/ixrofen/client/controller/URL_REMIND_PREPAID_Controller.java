/*
 * Sends a remind request from OrderFragment. reMindLawyer posts the RemindPrepaidParam with the
 * URL_REMIND_PREPAID request class. The listener shows a progress dialog on start, forwards the
 * BaseResult to the fragment's reMindLawyer handler on success and toasts the message on failure.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_REMIND_PREPAID;
import com.ixrofen.client.ui.OrderFragment;

/**
 * 催律师
 *
 */
public class URL_REMIND_PREPAID_Controller {

	
	private OrderFragment orderFragment;
	
	public URL_REMIND_PREPAID_Controller(OrderFragment orderFragment) {
		this.orderFragment = orderFragment;
	}
	
	public void reMindLawyer(RemindPrepaidParam remindPrepaid) {
		ActionController.postDate(orderFragment, URL_REMIND_PREPAID.class, remindPrepaid, new ReMindLawyerListener(orderFragment));
	}
	
	private class ReMindLawyerListener extends BaseResultListener {

		public ReMindLawyerListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			orderFragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			// Success goes to reMindLawyer instead of showUI, and the base onSuccess is not called
			// here.
			orderFragment.reMindLawyer((BaseResult) obj);
		}
		
		@Override
		public void onFailure(String msg) {
			orderFragment.showToast(msg);
			super.onFailure(msg);
		}
	
	}

}
