/*
 * Updates a bid for any AiFabaseFragment. updateBid posts the UpdateBidParam with the
 * URL_UPDATE_BID request class, and the listener passes the BaseResult to showUI on success.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.UpdateBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_BID;

/**
 * 更新报价
 *
 */
public class URL_UPDATE_BID_Controller {

	private AiFabaseFragment aiFabaseFragment;
	
	 public URL_UPDATE_BID_Controller(AiFabaseFragment aiFabaseFragment){
		this.aiFabaseFragment = aiFabaseFragment;
	}
	 
	 public void updateBid(UpdateBidParam updateBidParam){
		 ActionController.postDate(aiFabaseFragment, URL_UPDATE_BID.class, updateBidParam, new UpdateBidListener(aiFabaseFragment));
	 }
	 
	 private class UpdateBidListener extends BaseResultListener{

		public UpdateBidListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			// Unlike most controllers here, no progress dialog is shown; start is left to the base
			// listener.
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			aiFabaseFragment.showUI((BaseResult)obj);
			super.onSuccess(obj);
		}
		
		@Override
		public void onFailure(String msg) {
			// Failures reach only the base listener; showUI is not called.
			super.onFailure(msg);
		}
		 
	 }


}
