/*
 * Fetches version information for a WelcomeFragment via ActionController.postDate with the
 * URL_GET_VERSION_INFO class and an inner listener. On start the fragment's progress dialog is
 * shown. On success the result is cast to VersionResult and passed to showVersion rather than
 * showUI. Every failure callback is inherited from BaseResultListener unchanged.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.init.VersionResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_VERSION_INFO;
import com.ixrofen.client.ui.WelcomeFragment;

public class URL_GET_VERSION_INFO_Controller {

	private WelcomeFragment welcomeFragment;
	public URL_GET_VERSION_INFO_Controller(WelcomeFragment welcomeFragment) {
		super();
		this.welcomeFragment = welcomeFragment;
	}

	public void getVersionInfo(BaseParam param){
		ActionController.postDate(welcomeFragment, URL_GET_VERSION_INFO.class, param, new LawyerConsultListener(welcomeFragment));
	}

	private class LawyerConsultListener extends BaseResultListener{
		public LawyerConsultListener(AiFabaseFragment fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			welcomeFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			welcomeFragment.showVersion((VersionResult)t);
			super.onSuccess(t);
		}

	}
}
