/*
 * Submits a legal-aid request built by a fragment and reports the reply back to that same
 * fragment. getHelp hands the parameter, the URL_INSERT_LEGAL_AID request class and a new
 * AidListener to ActionController.postDate. The listener then shows a progress dialog on start and
 * passes the server's BaseResult to showUI.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_INSERT_LEGAL_AID;

public class URL_INSERT_LEGAL_AID_Controller {

	private AiFabaseFragment aiFabaseFragment;
	
	 public URL_INSERT_LEGAL_AID_Controller(AiFabaseFragment aiFabaseFragment){
		this.aiFabaseFragment = aiFabaseFragment;
	}
	 
	 public void getHelp(AddLegalAidParam addLegalAidParam){
		 ActionController.postDate(aiFabaseFragment, URL_INSERT_LEGAL_AID.class, addLegalAidParam, new AidListener(aiFabaseFragment));
	 }
	 
	 private class AidListener extends BaseResultListener{

		public AidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			// The cast assumes the reply is a BaseResult; any other type throws ClassCastException
			// before the base onSuccess runs.
			aiFabaseFragment.showUI((BaseResult)obj);
			super.onSuccess(obj);
		}
		
		@Override
		public void onFailure(String msg) {
			super.onFailure(msg);
		}
		
		@Override
		public void onNetError() {
			super.onNetError();
		}
		
	 }

}
