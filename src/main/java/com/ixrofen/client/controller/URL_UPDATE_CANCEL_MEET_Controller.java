/*
 * Cancels a meeting for any AiFabaseFragment. getCancleMeet posts the UpdateMeetParam with the
 * URL_UPDATE_CANCEL_MEET request class. The listener shows a progress dialog on start and passes
 * the BaseResult to showUI on success.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.UpdateMeetParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_CANCEL_MEET;

/**
 * 取消见面
 *
 */
public class URL_UPDATE_CANCEL_MEET_Controller {

	private AiFabaseFragment aiFabaseFragment;
	
	 public URL_UPDATE_CANCEL_MEET_Controller(AiFabaseFragment aiFabaseFragment){
		this.aiFabaseFragment = aiFabaseFragment;
	}
	 
	 public void getCancleMeet(UpdateMeetParam cancleMeetParam){
		 ActionController.postDate(aiFabaseFragment, URL_UPDATE_CANCEL_MEET.class, cancleMeetParam, new CancleMeetListener(aiFabaseFragment));
	 }
	 
	 private class CancleMeetListener extends BaseResultListener{

		public CancleMeetListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			aiFabaseFragment.showUI((BaseResult)obj);
			super.onSuccess(obj);
		}
		 
		@Override
		public void onFailure(String msg) {
			// On failure the message is toasted first, then showUI(null) signals that there is no
			// result, so the fragment's showUI must handle null. The base failure handling runs
			// last.
			aiFabaseFragment.showToast(msg);
			aiFabaseFragment.showUI(null);
			super.onFailure(msg);
		}
		
		
	 }


}
