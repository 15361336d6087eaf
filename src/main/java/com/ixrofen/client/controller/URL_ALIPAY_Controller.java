/*
 * Requests a payment order from the server and hands the resulting ThirdPayResult to the calling
 * fragment. getAliOrder posts a ThirdPayParam through ActionController.postDate with an inner
 * listener. The listener shows a progress dialog at start, passes the cast result to showUI on
 * success and leaves failures to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_ALIPAY;

public class URL_ALIPAY_Controller {

	private AiFabaseFragment aiFabaseFragment;

	public URL_ALIPAY_Controller(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment = aiFabaseFragment;
	}

	public void getAliOrder(ThirdPayParam param) {

		ActionController.postDate(aiFabaseFragment, URL_ALIPAY.class, param,
				new OrderListener(aiFabaseFragment));

	}

	private class OrderListener extends BaseResultListener {

		public OrderListener(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			aiFabaseFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object obj) {
			// The reply must be a ThirdPayResult, the same type the balance-payment controller
			// casts to.
			ThirdPayResult result = (ThirdPayResult) obj;
			aiFabaseFragment.showUI(result);
			super.onSuccess(obj);
		}

		@Override
		public void onFailure(String error) {
			System.out.println();
			super.onFailure(error);
		}
	}
}
