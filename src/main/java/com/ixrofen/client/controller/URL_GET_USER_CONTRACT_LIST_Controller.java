/*
 * Loads paged contract list data by passing a BasePageParam, the URL_GET_USER_CONTRACT_LIST class
 * and an inner listener to ActionController.postDate. On success the result is cast to
 * ContractListResult and shown by the fragment. On failure the message is shown as a toast before
 * the base failure handling runs. Start handling is left to BaseResultListener, without a progress
 * dialog.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_USER_CONTRACT_LIST;

public class URL_GET_USER_CONTRACT_LIST_Controller {
	private AiFabaseFragment aifabaseFragment;

	public URL_GET_USER_CONTRACT_LIST_Controller(AiFabaseFragment aifabaseFragment) {
		super();
		this.aifabaseFragment = aifabaseFragment;
	}

	public void getListData(BasePageParam param){
		ActionController.postDate(aifabaseFragment, URL_GET_USER_CONTRACT_LIST.class, param, new BackMeListener(aifabaseFragment));
	}

	private class BackMeListener extends BaseResultListener{
		public BackMeListener(AiFabaseFragment fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			aifabaseFragment.showUI((ContractListResult)t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			aifabaseFragment.showToast(strMsg);
			super.onFailure(strMsg);
		}
	}
}
