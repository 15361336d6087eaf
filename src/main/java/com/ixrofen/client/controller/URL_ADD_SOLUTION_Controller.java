/*
 * Posts a solution and passes the server's BaseResult to the calling fragment's showUI.
 * addSulution hands the parameters and an inner listener to ActionController.postDate. The
 * listener shows a progress dialog when the request starts, and because it does not override
 * onFailure, failures are handled by BaseResultListener alone.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.AddSolutionParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_SOLUTION;

public class URL_ADD_SOLUTION_Controller {

	private AiFabaseFragment aiFabaseFragment;

	public URL_ADD_SOLUTION_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void addSulution(AddSolutionParam param) {

		ActionController.postDate(aiFabaseFragment,
				URL_ADD_SOLUTION.class, param,
				new AddSolutionListener(aiFabaseFragment));

	}

	private class AddSolutionListener extends BaseResultListener {

		public AddSolutionListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			// The reply is expected to be a BaseResult, and the cast throws on any other type
			// before showUI runs.
			BaseResult result = (BaseResult) obj;
			aiFabaseFragment.showUI(result);
			super.onSuccess(obj);
		}

	}
}
