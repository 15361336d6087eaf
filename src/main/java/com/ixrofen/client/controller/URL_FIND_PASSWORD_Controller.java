/*
 * Submits a password-recovery request from the forget-password screen and reports back to it.
 * findPassword posts the FindPasswordParam through ActionController.postDate with an inner
 * listener. The listener shows a progress dialog at start, gives the BaseResult to showUI on
 * success and toasts the error on failure, each before the base listener's handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.FindPasswordParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_FIND_PASSWORD;
import com.ixrofen.client.ui.ForgetPasswordFragment;

public class URL_FIND_PASSWORD_Controller {
	
	/**
	 * The field is typed as ForgetPasswordFragment, so this controller can only be built for that
	 * screen; the listener reaches it through the outer instance.
	 */
	private ForgetPasswordFragment passwordFragment;

	public URL_FIND_PASSWORD_Controller(ForgetPasswordFragment passwordFragment) {
		this.passwordFragment=passwordFragment;
	}

	public void findPassword(FindPasswordParam param) {

		ActionController.postDate(passwordFragment, URL_FIND_PASSWORD.class,
				param, new FindPasswordListenr(passwordFragment));

	}

	private class FindPasswordListenr extends BaseResultListener {

		public FindPasswordListenr(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			passwordFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			BaseResult result = (BaseResult) obj;
			passwordFragment.showUI(result);
			super.onSuccess(obj);
		}

		@Override
		public void onFailure(String error) {
			// The error text is toasted before super.onFailure runs, so the user sees the server's
			// message first.
			passwordFragment.showToast(error);
			super.onFailure(error);
		}

	}

}
