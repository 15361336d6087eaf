/*
 * Runs a lawyer search for INeedLawyerFragment. searchLawyers posts the SearchLawyerParam with the
 * URL_SEARCH_LAWYER request class. The listener shows a progress dialog on start and passes the
 * SearchLawyerResult to the fragment's showUI before the base success handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_SEARCH_LAWYER;
import com.ixrofen.client.ui.INeedLawyerFragment;

/**
 * 搜索
 *
 */
public class URL_SEARCH_LAWYER_Controller {

	private INeedLawyerFragment fragment;
	
	public URL_SEARCH_LAWYER_Controller(INeedLawyerFragment fragment) {
		this.fragment = fragment;
	}
	
	public void searchLawyers(SearchLawyerParam searchLawyerParam) {
		ActionController.postDate(fragment, URL_SEARCH_LAWYER.class, searchLawyerParam, new SearchLawyerResultListenet(fragment));
	}
	
	private class SearchLawyerResultListenet extends BaseResultListener {

		public SearchLawyerResultListenet(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}
		
		@Override
		public void onStart() {
			fragment.showProgressDialog(false);
			super.onStart();
		}
		@Override
		public void onSuccess(Object obj) {
			fragment.showUI((SearchLawyerResult)obj);
			super.onSuccess(obj);
		}
		
		/**
		 * A failed search does not call showUI, so the fragment keeps what it showed before and
		 * only the base listener reacts.
		 */
		@Override
		public void onFailure(String msg) {
			super.onFailure(msg);
		}
	}

}
