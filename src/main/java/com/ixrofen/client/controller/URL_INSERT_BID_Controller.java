/*
 * Publishes a bid for a BidUserPublishFragment by passing an AddBidParam, the URL_INSERT_BID class
 * and an inner listener to ActionController.postDate. On start the fragment's progress dialog is
 * shown. On success the result is cast to BaseResult and passed to showUI. The failure, network,
 * invalid-user and connection-error overrides only call the base methods, so BaseResultListener
 * handles those outcomes entirely.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.AddBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_INSERT_BID;
import com.ixrofen.client.ui.BidUserPublishFragment;

public class URL_INSERT_BID_Controller {

	private BidUserPublishFragment publishFragment;
	public URL_INSERT_BID_Controller(BidUserPublishFragment publishFragment) {
		super();
		this.publishFragment = publishFragment;
	}

	public void publishUserBid(AddBidParam param){
		ActionController.postDate(publishFragment, URL_INSERT_BID.class, param, new AddBidListener(publishFragment));
	}

	private class AddBidListener extends BaseResultListener{

		public AddBidListener(AiFabaseFragment aiFabaseFragment) {
			super(aiFabaseFragment);
		}

		@Override
		public void onStart() {
			publishFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			publishFragment.showUI((BaseResult)t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			super.onFailure(strMsg);
		}

		@Override
		public void onNetError() {
			super.onNetError();
		}

		@Override
		public void onUserInvalid() {
			super.onUserInvalid();
		}

		@Override
		public void onConnectionError() {
			super.onConnectionError();
		}
	}
}
