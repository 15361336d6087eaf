/*
 * Posts a user evaluation and shows the outcome on the fragment that created the controller.
 * addEvaluate sends the parameters through ActionController.postDate with an inner listener, and
 * the optional type given at construction decides how a success is displayed.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.AddEvaluateParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ADD_EVALUATE;

public class URL_ADD_EVALUATE_Controller {

	private AiFabaseFragment aiFabaseFragment;

	/**
	 * Only the two-argument constructor sets this field, and the one-argument constructor leaves
	 * it null.
	 */
	private String type;

	public URL_ADD_EVALUATE_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public URL_ADD_EVALUATE_Controller(AiFabaseFragment aiFabaseFragment,
			String type) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.type = type;
	}

	public void addEvaluate(AddEvaluateParam param) {

		ActionController.postDate(aiFabaseFragment, URL_ADD_EVALUATE.class,
				param, new EvaluateListener(aiFabaseFragment));

	}

	private class EvaluateListener extends BaseResultListener {

		public EvaluateListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			// equals is called on the literal, so a null type simply yields false. With new
			// URL_ADD_EVALUATE_Controller(f), success goes to showUI. With "freeConsultation" as
			// the type, success goes to show with a null second argument.
			if ("freeConsultation".equals(type)) {
				aiFabaseFragment.show((BaseResult) obj, null);

			} else {
				BaseResult result = (BaseResult) obj;
				aiFabaseFragment.showUI(result);
			}
			super.onSuccess(obj);
		}
	}
}
