/*
 * Loads a page of the consultation list for any AiFabaseFragment. getLawyerConsult posts a
 * BasePageParam with the URL_LAWYER_CONSULT request class. The listener shows a progress dialog on
 * start and hands the LawyerConsultResult to showUI.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_LAWYER_CONSULT;

/**
 * 我的咨询列表
 *
 */
public class URL_LAWYER_CONSULT_Controller {

	private AiFabaseFragment aiFabaseFragment;
	
	 public URL_LAWYER_CONSULT_Controller(AiFabaseFragment aiFabaseFragment){
		this.aiFabaseFragment = aiFabaseFragment;
	}
	 
	 public void getLawyerConsult(BasePageParam basePageParam){
		 ActionController.postDate(aiFabaseFragment, URL_LAWYER_CONSULT.class, basePageParam, new LawyerConsultListener(aiFabaseFragment));
	 }
	 
	 private class LawyerConsultListener extends BaseResultListener{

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
			// Failure and network errors are not overridden, so they get only BaseResultListener's
			// handling and the fragment's showUI is not called.
			aiFabaseFragment.showUI((LawyerConsultResult)obj);
			super.onSuccess(obj);
		}
		
	 }

}
