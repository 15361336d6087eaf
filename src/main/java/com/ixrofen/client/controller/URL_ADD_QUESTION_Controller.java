/*
 * Publishes a new question and feeds the server's answer back to the calling fragment. addQuestion
 * posts the parameters through ActionController.postDate with an inner listener. The listener
 * shows a progress dialog at start, passes the BaseResult to showUI on success and toasts the
 * error text on failure, each before the base listener's handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.AddQuestionParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_QUESTION;

public class URL_ADD_QUESTION_Controller {
	
	private AiFabaseFragment publishFragment;

	public URL_ADD_QUESTION_Controller(AiFabaseFragment publishFragment) {
		this.publishFragment=publishFragment;
	}

	public void addQuestion(AddQuestionParam param) {

		ActionController.postDate(publishFragment, URL_ADD_QUESTION.class,
				param, new AddQuestionListener(publishFragment));

	}

	private class AddQuestionListener extends BaseResultListener {

		public AddQuestionListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			publishFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			// The reply must be a BaseResult, because the cast throws on any other type before
			// showUI runs.
			BaseResult result = (BaseResult) obj;
			publishFragment.showUI(result);
			super.onSuccess(obj);
		}
		
		@Override
		public void onFailure(String error) {
			// The raw error string is toasted before super.onFailure runs its own handling.
			publishFragment.showToast(error);
			super.onFailure(error);
		}

	}

}
