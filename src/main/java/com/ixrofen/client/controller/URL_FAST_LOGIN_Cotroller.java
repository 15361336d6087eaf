/*
 * Logs a user in through the fast-login request and gives the resulting UserResult to the calling
 * fragment. fastLogin posts the UserLoginParam through ActionController.postDate with an inner
 * listener. The listener opens a progress dialog at start, passes the cast result to showUI on
 * success and leaves failures to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_FAST_LOGIN;

public class URL_FAST_LOGIN_Cotroller {

	private AiFabaseFragment aiFabaseFragment;

	public URL_FAST_LOGIN_Cotroller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void fastLogin(UserLoginParam param) {

		ActionController.postDate(aiFabaseFragment, URL_FAST_LOGIN.class,
				param, new FastLoginListener(aiFabaseFragment));

	}

	private class FastLoginListener extends BaseResultListener {


		public FastLoginListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// This controller passes true to showProgressDialog, whereas every other controller
			// shown passes false or requests no dialog.
			aiFabaseFragment.showProgressDialog(true);
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			// The reply must be a UserResult, because any other type makes this cast throw.
			UserResult result = (UserResult) obj;
			aiFabaseFragment.showUI(result);
			super.onSuccess(obj);
		}

		@Override
		public void onFailure(String error) {
			super.onFailure(error);
		}

	}

}
