/*
 * Requests the nearby-lawyer list for any AiFabaseFragment. getNearbyLawyers posts a
 * NearbyLawyerParam with the URL_NEARBY_LAWYER request class. The listener shows a progress dialog
 * on start and passes the NearbyLawyerResult to showUI on success.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.NearbyLawyerParam;
import com.ixrofen.base.vo.search.NearbyLawyerResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_NEARBY_LAWYER;

/**
 * 寻找附近律师
 *
 */
public class URL_NEARBY_LAWYER_Controller {

	private AiFabaseFragment aiFabaseFragment;
	
	 public URL_NEARBY_LAWYER_Controller(AiFabaseFragment aiFabaseFragment){
		this.aiFabaseFragment = aiFabaseFragment;
	}
	 
	 public void getNearbyLawyers(NearbyLawyerParam nearbyLawyerParam){
		 ActionController.postDate(aiFabaseFragment, URL_NEARBY_LAWYER.class, nearbyLawyerParam, new NearbyLawyerListener(aiFabaseFragment));
	 }
	 
	 private class NearbyLawyerListener extends BaseResultListener{

		public NearbyLawyerListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			aiFabaseFragment.showUI((NearbyLawyerResult)obj);
			super.onSuccess(obj);
		}
		
		/**
		 * On failure, network error or invalid user, the fragment gets showUI(null), so its showUI
		 * must accept null as the no-data case. Each of these calls runs before the base handling.
		 */
		@Override
		public void onFailure(String msg) {
			aiFabaseFragment.showUI(null);
			super.onFailure(msg);
		}
		
		@Override
		public void onNetError() {
			aiFabaseFragment.showUI(null);
			super.onNetError();
		}
		
		@Override
		public void onUserInvalid() {
			aiFabaseFragment.showUI(null);
			super.onUserInvalid();
		}
		
		/**
		 * A connection error does not call showUI(null) and is left to the base listener alone.
		 */
		@Override
		public void onConnectionError() {
			super.onConnectionError();
		}
		
	 }

}
