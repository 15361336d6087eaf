/*
 * Publishes a competitive bid by handing an AddCompetitiveBidParam, the URL_INSERT_COMPETITIVE_BID
 * class and an inner listener to ActionController.postDate. The listener shows the fragment's
 * progress dialog on start and passes the result, cast to BaseResult, to showUI on success. It
 * shares the name AddBidListener with URL_INSERT_BID_Controller's listener but is a separate
 * private class, and every failure callback is inherited.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.AddCompetitiveBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_INSERT_COMPETITIVE_BID;

public class URL_INSERT_COMPETITIVE_BID_Controller {

	private AiFabaseFragment aiFabaseFragment;
	public URL_INSERT_COMPETITIVE_BID_Controller(AiFabaseFragment aiFabaseFragment) {
		super();
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void publishUserBid(AddCompetitiveBidParam param){
		ActionController.postDate(aiFabaseFragment, URL_INSERT_COMPETITIVE_BID.class, param, new AddBidListener(aiFabaseFragment));
	}

	private class AddBidListener extends BaseResultListener{

		public AddBidListener(AiFabaseFragment aiFabaseFragment) {
			super(aiFabaseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			aiFabaseFragment.showUI((BaseResult)t);
			super.onSuccess(t);
		}

	}
}
