/*
 * Sets the title to 发布委托 and shows a BidUserPublishFragment as the screen's only content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class BidUserPublishActivity extends AiFaBaseActivity {
	private BidUserPublishFragment userPublishFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("发布委托");

		userPublishFragment = new BidUserPublishFragment();
		setFragmentView(userPublishFragment);
	}
}
