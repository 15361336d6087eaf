/*
 * Posts an AddWitnessParam with the URL_ADD_WITNESS request class for a LawyerToSeekPayFragment
 * and reports the result back to it. publishUserBid starts the request with a new AddBidListener.
 * That listener shows a progress dialog on start. On success it passes the BaseResult to showUI
 * and toasts its status text.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.witness.AddWitnessParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_WITNESS;
import com.ixrofen.client.ui.LawyerToSeekPayFragment;

public class URL_MARRIAGE_ASSETS_Controller {

	
	private LawyerToSeekPayFragment marriageAssetsFragment;
	
	public URL_MARRIAGE_ASSETS_Controller(LawyerToSeekPayFragment marriageAssetsFragment) {
		this.marriageAssetsFragment = marriageAssetsFragment;
	}
	
	public void publishUserBid(AddWitnessParam addBidRequest) {
		ActionController.postDate(marriageAssetsFragment, URL_ADD_WITNESS.class, addBidRequest, new AddBidListener(marriageAssetsFragment));
	}
	
	private class AddBidListener extends BaseResultListener {

		public AddBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			marriageAssetsFragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			// Cast once so that the UI update and the toast read the same result. A null reply
			// would fail at getStatusCodeInfo.
			BaseResult result = (BaseResult) obj;
			marriageAssetsFragment.showUI(result);
			marriageAssetsFragment.showToast(result.getStatusCodeInfo());
			super.onSuccess(obj);
		}
		
		/**
		 * The error overrides below add nothing and leave handling to the base listener.
		 */
		@Override
		public void onFailure(String msg) {
			super.onFailure(msg);
		}
		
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
