/*
 * Title-barred host screen for the legal-affairs bid list; it only creates a BidLawyerFragment and
 * installs it as its content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 法律事务 招标
 * 律师
 */
public class BidLawyerActivity extends AiFaBaseActivity {

	private BidLawyerFragment bidLawyerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("法律事务招标");

		bidLawyerFragment = new BidLawyerFragment();
		setFragmentView(bidLawyerFragment);
	}

}
