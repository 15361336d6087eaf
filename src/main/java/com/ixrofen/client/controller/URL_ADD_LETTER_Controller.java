/*
 * Submits a letter for a lawyer and reports the result on the pay fragment. publishUserBid posts
 * the parameters through ActionController.postDate with an inner listener. On success the fragment
 * redraws from the BaseResult and toasts its status text, while the failure, network, user and
 * connection callbacks only defer to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.letter.AddLetterParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.base.manager.URL_ADD_LAWYER_LETTER;
import com.ixrofen.client.ui.LawyerToSeekPayFragment;

public class URL_ADD_LETTER_Controller {

	/**
	 * The field is typed as LawyerToSeekPayFragment, so only that screen can build this
	 * controller; the listener uses it for the dialog, the UI update and the toast.
	 */
	private LawyerToSeekPayFragment daishuFragment;

	public URL_ADD_LETTER_Controller(LawyerToSeekPayFragment daishuFragment) {
		this.daishuFragment=daishuFragment;
	}

	public void publishUserBid(AddLetterParam param) {

		ActionController.postDate(daishuFragment, URL_ADD_LAWYER_LETTER.class,
				param, new AddBidListener(daishuFragment));

	}

	private class AddBidListener extends BaseResultListener {

		public AddBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			daishuFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			BaseResult result = (BaseResult) obj;
			// showUI is called before showToast, and both read the same BaseResult, whose
			// getStatusCodeInfo supplies the toast text.
			daishuFragment.showUI(result);
			daishuFragment.showToast(result.getStatusCodeInfo());
			super.onSuccess(obj);
		}
		
		@Override
		public void onFailure(String error) {
			super.onFailure(error);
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
