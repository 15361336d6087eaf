/*
 * Sends a report to the server and shows the outcome on the calling fragment. Here addQuestion
 * posts a ReportParam to URL_ADD_REPORT. Its listener shows a progress dialog at start, hands the
 * BaseResult to showUI on success and toasts the error on failure, in each case before deferring
 * to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.ReportParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_REPORT;

public class URL_ADD_REPORT_Controller {
	
	private AiFabaseFragment aiFabaseFragment;

	public URL_ADD_REPORT_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment=aiFabaseFragment;
	}

	public void addQuestion(ReportParam param) {

		ActionController.postDate(aiFabaseFragment, URL_ADD_REPORT.class,
				param, new AddQuestionListener(aiFabaseFragment));

	}

	private class AddQuestionListener extends BaseResultListener {

		public AddQuestionListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			// The cast requires the reply to be a BaseResult before showUI can run.
			BaseResult result = (BaseResult) obj;
			aiFabaseFragment.showUI(result);
			super.onSuccess(obj);
		}
		
		@Override
		public void onFailure(String error) {
			// The fragment toasts the error string first, and only then does the base failure
			// handling run.
			aiFabaseFragment.showToast(error);
			super.onFailure(error);
		}

	}

}
