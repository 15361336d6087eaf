/*
 * Loads lawyer search results for a LawyerToSeekMeFragment2 by passing a WatchLawyerParam, the
 * URL_GET_WATCH_LAWYER_LIST class and an inner listener to ActionController.postDate. The listener
 * shows the progress dialog on start. On success it casts the result to SearchLawyerResult and
 * passes it to showUI.
 */
package com.ixrofen.client.controller;

import android.widget.Toast;

import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.base.vo.user.WatchLawyerParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_WATCH_LAWYER_LIST;
import com.ixrofen.client.ui.LawyerToSeekMeFragment2;

public class URL_GET_WATCH_LAWYER_LIST_Controller {
	private LawyerToSeekMeFragment2 fragment;

	public URL_GET_WATCH_LAWYER_LIST_Controller(LawyerToSeekMeFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	public void lawyer2SeekMe(WatchLawyerParam param){
		ActionController.postDate(fragment, URL_GET_WATCH_LAWYER_LIST.class, param, new SearchLawyerResultListenet(fragment));
	}

	private class SearchLawyerResultListenet extends BaseResultListener{
		public SearchLawyerResultListenet(AiFabaseFragment fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			fragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			fragment.showUI((SearchLawyerResult)t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			// Shows the failure message as a short Android toast built on the fragment's mContext
			// rather than through a fragment method, and does so before the base failure handling
			// runs.
			Toast.makeText(fragment.mContext,strMsg,Toast.LENGTH_SHORT).show();
			super.onFailure(strMsg);
		}
	}
}
