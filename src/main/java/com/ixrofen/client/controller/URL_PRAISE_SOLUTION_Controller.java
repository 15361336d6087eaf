/*
 * Sends a praise for a solution from ConsultationUserInfoFragmentNew. praiseSolution posts the
 * AddSolutionPraiseParam with the URL_PRAISE_SOLUTION request class. The listener shows a progress
 * dialog on start and hands the BaseResult back to the fragment together with the id given at call
 * time.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.AddSolutionPraiseParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_PRAISE_SOLUTION;
import com.ixrofen.client.ui.ConsultationUserInfoFragmentNew;

public class URL_PRAISE_SOLUTION_Controller {

	private ConsultationUserInfoFragmentNew infoFragment;
	
	public URL_PRAISE_SOLUTION_Controller(ConsultationUserInfoFragmentNew infoFragment) {
		this.infoFragment = infoFragment;
	}
	
	public void praiseSolution(AddSolutionPraiseParam request, int id) {
		ActionController.postDate(infoFragment, URL_PRAISE_SOLUTION.class, request, new PraiseListener(infoFragment, id));
	}
	
	private class PraiseListener extends BaseResultListener {
		
		/**
		 * Each listener holds its own id, so each request returns the id it was started with, even
		 * if several praises overlap.
		 */
		private int id;
		
		public PraiseListener(AiFabaseFragment baseFragment, int id) {
			super(baseFragment);
			this.id = id;
		}

		@Override
		public void onStart() {
			infoFragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			infoFragment.showUI((BaseResult)obj, id);
			super.onSuccess(obj);
		}
		
		@Override
		public void onFailure(String msg) {
			super.onFailure(msg);
		}
	}

	

}
