/*
 * Fetches consultation details for a lawyer and passes them to the calling fragment.
 * getLawyerConsult posts the ConsultInfoParam through ActionController.postDate with an inner
 * listener. The listener shows a progress dialog at start and forwards the result to the
 * fragment's show method on success, while failures fall through to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_CONSULT_INFO;

public class URL_CONSULT_INFO_Controller {

	private AiFabaseFragment aiFabaseFragment;

	public URL_CONSULT_INFO_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment=aiFabaseFragment;
	}
	public void getLawyerConsult(ConsultInfoParam param) {

		ActionController.postDate(aiFabaseFragment, URL_CONSULT_INFO.class,
				param, new LawyerConsultListener(aiFabaseFragment));

	}

	private class LawyerConsultListener extends BaseResultListener {

		public LawyerConsultListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			// The controller's own class is passed as the second argument, where the evaluation
			// controller passes null, so show receives the source class alongside the
			// ConsultInfoResult.
			aiFabaseFragment.show((ConsultInfoResult) obj,URL_CONSULT_INFO_Controller.class);
			super.onSuccess(obj);
		}
	}

}
