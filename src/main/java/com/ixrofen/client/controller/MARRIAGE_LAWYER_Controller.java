/*
 * Sends a lawyer search to the server and routes the reply back to the marriage-lawyer screen.
 * searchLawyers passes the parameters and an inner listener to ActionController.postDate. The
 * listener shows a progress dialog when the request starts and gives the typed result to the
 * fragment on success, each step before BaseResultListener's own handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_SEARCH_LAWYER;
import com.ixrofen.client.ui.MarriageLawyerFragment;

public class MARRIAGE_LAWYER_Controller {

	/**
	 * Both the request and every listener callback use this one fragment; the non-static inner
	 * listener reads it through the outer instance.
	 */
	private MarriageLawyerFragment fragment;

	public MARRIAGE_LAWYER_Controller(MarriageLawyerFragment fragment) {
		this.fragment = fragment;
	}

	public void searchLawyers(SearchLawyerParam param) {

		ActionController.postDate(fragment, URL_SEARCH_LAWYER.class, param,
				new SearchLawyerResultListenet(fragment));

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
			// The reply must be a SearchLawyerResult, because any other type makes this cast throw
			// before showUI runs.
			SearchLawyerResult result = (SearchLawyerResult) obj;
			fragment.showUI(result);
			super.onSuccess(obj);
		}

		@Override
		public void onFailure(String error) {
			super.onFailure(error);
		}

	}

}
