/*
 * Fetches splash data for a WelcomeFragment by passing a BaseParam, the URL_GET_SPLASH class and
 * an inner listener to ActionController.postDate. On success the result is cast to SplashResult
 * and given to WelcomeFragment.showUI. Start and failure handling are left to BaseResultListener,
 * so no progress dialog is shown here.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_SPLASH;
import com.ixrofen.client.ui.WelcomeFragment;

public class URL_GET_SPLASH_Controller {
	private WelcomeFragment welcomeFragment;

	public URL_GET_SPLASH_Controller(WelcomeFragment welcomeFragment) {
		super();
		this.welcomeFragment = welcomeFragment;
	}

	public void getSplash(BaseParam param){
		ActionController.postDate(welcomeFragment, URL_GET_SPLASH.class, param, new SplashListener(welcomeFragment));
	}

	private class SplashListener extends BaseResultListener{
		public SplashListener(AiFabaseFragment fragment) {
			super(fragment);
		}

		@Override
		public void onSuccess(Object t) {
			welcomeFragment.showUI((SplashResult)t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			super.onFailure(strMsg);
		}
	}
}
