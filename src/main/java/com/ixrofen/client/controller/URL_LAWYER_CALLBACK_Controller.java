/*
 * Sends a lawyer callback request for LawyerToSeekPayFragment and reports the outcome there.
 * callBack posts the LawyerCallbackParam with the URL_LAWYER_CALLBACK request class. The inner
 * listener shows a progress dialog on start. On success it refreshes the fragment and toasts the
 * server's status text, and on failure it toasts the failure message.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.callback.LawyerCallbackParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_LAWYER_CALLBACK;
import com.ixrofen.client.ui.LawyerToSeekPayFragment;

public class URL_LAWYER_CALLBACK_Controller {

	
	private LawyerToSeekPayFragment seekMeFragment;
	
	public URL_LAWYER_CALLBACK_Controller(LawyerToSeekPayFragment seekMeFragment) {
		this.seekMeFragment = seekMeFragment;
	}
	
	/** 立即要求咨询费 */
	public void callBack(LawyerCallbackParam lawyer) {
		ActionController.postDate(seekMeFragment, URL_LAWYER_CALLBACK.class, lawyer, new BackMeListener(seekMeFragment));
	}
	
	private class BackMeListener extends BaseResultListener {

		public BackMeListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			seekMeFragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			// The reply must be a non-null BaseResult, since its status text is read right after
			// showUI.
			BaseResult result = (BaseResult) obj;
			seekMeFragment.showUI(result);
			seekMeFragment.showToast(result.getStatusCodeInfo());
			super.onSuccess(obj);
		}
		
		@Override
		public void onFailure(String msg) {
			seekMeFragment.showToast(msg);
			super.onFailure(msg);
		}
	}

}
