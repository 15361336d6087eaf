/*
 * Loads the app settings and gives the AppSetResult to the fragment that created the controller.
 * getAppSet posts a BaseParam through ActionController.postDate with an inner listener. The
 * listener shows no progress dialog at start, passes the cast result to showUI on success and
 * toasts the error on failure before the base handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_APPSET;

public class URL_GET_APPSET_Controller {

	/**
	 * Any AiFabaseFragment can be passed here, and every callback in the listener routes its
	 * output to this one fragment.
	 */
	private AiFabaseFragment consultationLawyerFragment;

	public URL_GET_APPSET_Controller(AiFabaseFragment consultationLawyerFragment) {
		this.consultationLawyerFragment = consultationLawyerFragment;
	}

	public void getAppSet(BaseParam param) {

		ActionController.postDate(consultationLawyerFragment,
				URL_GET_APPSET.class, param,
				new AppSetListener(consultationLawyerFragment));

	}

	private class AppSetListener extends BaseResultListener {

		public AppSetListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// No dialog is requested, so only the base start handling runs.
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			// The reply must be an AppSetResult, because the cast throws on any other type before
			// showUI runs.
			AppSetResult result = (AppSetResult) obj;
			consultationLawyerFragment.showUI(result);
			super.onSuccess(obj);
		}

		@Override
		public void onFailure(String error) {
			consultationLawyerFragment.showToast(error);
			super.onFailure(error);
		}

	}

}
