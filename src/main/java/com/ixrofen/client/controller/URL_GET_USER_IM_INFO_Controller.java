/*
 * Sends a UserIMInfoParam through ActionController.postDate with the URL_GET_USER_IM_INFO class
 * and an inner listener tied to the fragment.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserIMInfoParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_USER_IM_INFO;

public class URL_GET_USER_IM_INFO_Controller {

	private AiFabaseFragment aiFabaseFragment;
	public URL_GET_USER_IM_INFO_Controller(AiFabaseFragment aiFabaseFragment) {
		super();
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getUSERIM(UserIMInfoParam param){
		ActionController.postDate(aiFabaseFragment, URL_GET_USER_IM_INFO.class, param, new IMListener(aiFabaseFragment));
	}

	private class IMListener extends BaseResultListener{

		public IMListener(AiFabaseFragment fragment) {
			super(fragment);
		}

		/**
		 * The result is not read here; only BaseResultListener's own success handling runs, and
		 * the start and failure callbacks are inherited unchanged.
		 */
		@Override
		public void onSuccess(Object t) {

			super.onSuccess(t);
		}

	}
}
