/*
 * Passes a SolutionReplyListParam, the URL_GET_REPLAY_LIST class and an inner listener to
 * ActionController.postDate, all tied to the fragment given at construction. The listener shows
 * the fragment's progress dialog in onStart. In onSuccess it casts the result to
 * SolutionReplyListResult and hands it to fragment.showUI, then defers to BaseResultListener;
 * failure handling stays with the base class.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.question.SolutionReplyListParam;
import com.ixrofen.base.vo.question.SolutionReplyListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_REPLAY_LIST;

public class URL_GET_REPLAY_LIST_Controller {
	private AiFabaseFragment fragment;
	public URL_GET_REPLAY_LIST_Controller(AiFabaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void getReplayList(SolutionReplyListParam param){
		ActionController.postDate( fragment, URL_GET_REPLAY_LIST.class, param, new ReplayListListener(fragment));
	}

	private class ReplayListListener extends BaseResultListener{
		public ReplayListListener(AiFabaseFragment fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			fragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			fragment.showUI((SolutionReplyListResult)t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			super.onFailure(strMsg);
		}
	}
}
