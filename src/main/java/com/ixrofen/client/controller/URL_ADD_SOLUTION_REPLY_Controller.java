/*
 * Sends a reply within a free-consultation chat and tells the chat fragment when it went through.
 * reply posts the parameters through ActionController.postDate with an inner listener. On success
 * the listener calls successReply without reading the returned object, and on failure it toasts
 * the error before the base handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.question.AddSolutionReplyParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_SOLUTION_REPLY;
import com.ixrofen.client.ui.FreeConsultationChatFragment;

public class URL_ADD_SOLUTION_REPLY_Controller {

	private FreeConsultationChatFragment aifabaseFragment;

	public URL_ADD_SOLUTION_REPLY_Controller(FreeConsultationChatFragment aifabaseFragment) {
		this.aifabaseFragment = aifabaseFragment;
	}

	public void reply(AddSolutionReplyParam param) {

		ActionController.postDate(aifabaseFragment, URL_ADD_SOLUTION_REPLY.class,
				param, new BackMeListener(aifabaseFragment));

	}

	private class BackMeListener extends BaseResultListener {

		public BackMeListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// No progress dialog is requested here, so only the base start handling runs.
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			aifabaseFragment.successReply();
			super.onSuccess(obj);
		}

		@Override
		public void onFailure(String error) {
			aifabaseFragment.showToast(error);
			super.onFailure(error);
		}
	}
}
