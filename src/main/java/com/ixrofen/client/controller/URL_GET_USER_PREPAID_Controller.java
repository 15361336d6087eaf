/*
 * Requests a page of prepaid data by passing a BasePageParam and the URL_GET_USER_PREPAID class to
 * ActionController.postDate. The inner listener shows the fragment's progress dialog at start. It
 * passes the result to showUI as a plain BaseResult, leaving any narrower typing to the fragment.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_USER_PREPAID;

public class URL_GET_USER_PREPAID_Controller {
	private AiFabaseFragment aiFabaseFragment;
	public URL_GET_USER_PREPAID_Controller(AiFabaseFragment aiFabaseFragment) {
		super();
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getPrePaid(BasePageParam param){
		ActionController.postDate(aiFabaseFragment, URL_GET_USER_PREPAID.class, param, new PrePiadListener(aiFabaseFragment));
	}

	private class PrePiadListener extends BaseResultListener{

		public PrePiadListener(AiFabaseFragment fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			aiFabaseFragment.showUI((BaseResult)t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			// Failure handling is entirely the base class's.
			super.onFailure(strMsg);
		}
	}
}
