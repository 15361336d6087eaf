/*
 * Pays an order from the account balance and shows the ThirdPayResult on the calling fragment.
 * getBalanceOrder posts through ActionController.postDate with an inner listener that differs from
 * the others shown. It requests no progress dialog at start, and on failure it handles the error
 * itself instead of calling super.onFailure.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_BALANCE_PAY;

public class URL_BALANCEPAY_Controller {

	private AiFabaseFragment aiFabaseFragment;

	public URL_BALANCEPAY_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getBalanceOrder(ThirdPayParam param) {

		ActionController.postDate(aiFabaseFragment, URL_BALANCE_PAY.class,
				param, new OrderListener(aiFabaseFragment));

	}

	private class OrderListener extends BaseResultListener {
		/**
		 * This holds the same fragment that is passed to super and stored in the outer field, so
		 * removeProgressDialog and onFailure act on the calling screen.
		 */
		private final AiFabaseFragment fragment;

		public OrderListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
			this.fragment=baseFragment;
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			ThirdPayResult result = (ThirdPayResult) obj;
			aiFabaseFragment.showUI(result);
			super.onSuccess(obj);
		}

		@Override
		public void onFailure(String error) {
			// The dialog is removed first, then the error goes to the fragment's onFailure with a
			// null first argument; BaseResultListener.onFailure is never reached from here.
			fragment.removeProgressDialog();
			fragment.onFailure(null,error);
		}
	}
}
