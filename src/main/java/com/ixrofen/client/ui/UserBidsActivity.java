/*
 * Hosts a UserBidsFragment as its content, under a title bar set to the user's bids title.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class UserBidsActivity extends AiFaBaseActivity {

	private UserBidsFragment bidsFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("我的委托");
		bidsFragment = new UserBidsFragment();
		setFragmentView(bidsFragment);
	}
}
