/*
 * Requests user info after stamping the param with the push token held in AppData, and routes the
 * reply to the fragment it was built with. Construction sets that fragment's disEnabledToast flag
 * to true. On success the listener dispatches on the runtime class of the result: a UserResult
 * goes to getUserInfo, while a SplashResult goes to showUI only when the fragment is exactly a
 * WelcomeFragment. Either way AppData.hasGetUserInfo is then set.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.manager.URL_GET_USERINFO;
import com.ixrofen.client.ui.WelcomeFragment;

public class URL_GET_USERINFO_Controller {
	private AiFabaseFragment aiFabaseFragment;
	/**
	 * Only read and written through the accessors at the end of the class; nothing else here
	 * changes it.
	 */
	private boolean hasUpdate = false;

	public URL_GET_USERINFO_Controller(AiFabaseFragment aiFabaseFragment) {
		super();
		this.aiFabaseFragment = aiFabaseFragment;
		this.aiFabaseFragment.disEnabledToast = true;
	}

	public void getUserInfo(UserInfoParam param) {
		// A null param is passed on unchanged, without the token.
		if(param != null){
			param.setPush_token(AppData.UMENG_TOKEN);
		}
		ActionController.postDate(aiFabaseFragment, URL_GET_USERINFO.class, param, new UpateUserListener(aiFabaseFragment));
	}

	private class UpateUserListener extends BaseResultListener {

		public UpateUserListener(AiFabaseFragment aiFabaseFragment) {
			super(aiFabaseFragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			// Class names are compared for equality, so a subclass of UserResult or
			// WelcomeFragment matches neither branch; a result of any other type reaches only the
			// flag and super.onSuccess.
			if (t.getClass().getName().equals(UserResult.class.getName())) {
				aiFabaseFragment.getUserInfo((UserResult) t);
			} else if (t.getClass().getName().equals(SplashResult.class.getName())
					&& aiFabaseFragment.getClass().getName().equals(WelcomeFragment.class.getName())) {
				((WelcomeFragment) aiFabaseFragment).showUI((SplashResult) t);
			}
			// Set on every success, whichever branch ran, or none.
			AppData.hasGetUserInfo = true;
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			super.onFailure(strMsg);
		}

		@Override
		public void onNetError() {
			super.onNetError();
		}

		@Override
		public void onUserInvalid() {
			// super.onUserInvalid is not called, so the logout replaces the base handling.
			StaticConstant.getInstance().logout();
		}

		@Override
		public void onConnectionError() {
			super.onConnectionError();
		}
	}

	public boolean isHasUpdate() {
		return hasUpdate;
	}

	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
