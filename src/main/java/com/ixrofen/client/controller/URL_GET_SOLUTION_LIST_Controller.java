/*
 * Requests the solution list through ActionController.postDate and routes every outcome back to
 * the fragment stored at construction. On success the result is cast to SolutionListResult and
 * shown. On failure, network error, invalid user or connection error the listener calls showUI
 * with null, so showUI receives null in each of these cases and has to handle it.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.question.SolutionListParam;
import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_SOLUTION_LIST;

public class URL_GET_SOLUTION_LIST_Controller {
	private AiFabaseFragment infoFragment;

	public URL_GET_SOLUTION_LIST_Controller(AiFabaseFragment infoFragment) {
		super();
		this.infoFragment = infoFragment;
	}

	public void getList(SolutionListParam param){
		ActionController.postDate(infoFragment, URL_GET_SOLUTION_LIST.class, param, new ConsultationUserInfoListener(infoFragment));
	}

	private class ConsultationUserInfoListener extends BaseResultListener{
		public ConsultationUserInfoListener(AiFabaseFragment fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			// The dialog is requested before super.onStart, so it is already showing when the base
			// start handling runs.
			infoFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			infoFragment.showUI((SolutionListResult)t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			// Only onFailure carries a message, so it is the only case that shows a toast before
			// the list is cleared.
			infoFragment.showToast(strMsg);
			// The cast gives the null the SolutionListResult type, which fixes which showUI is
			// called.
			infoFragment.showUI((SolutionListResult)null);
			super.onFailure(strMsg);
		}

		@Override
		public void onNetError() {
			infoFragment.showUI((SolutionListResult)null);
			super.onNetError();
		}

		@Override
		public void onUserInvalid() {
			infoFragment.showUI((SolutionListResult)null);
			super.onUserInvalid();
		}

		@Override
		public void onConnectionError() {
			infoFragment.showUI((SolutionListResult)null);
			super.onConnectionError();
		}
	}
}
