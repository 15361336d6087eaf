/*
 * Screen titled as the balance-account detail list, showing a new AccountDetailListFragment
 * through setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 余额账户明细
 */
public class AccountDetailListActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getTitleBar().setTitleBarText("余额账户明细");
		
		setFragmentView(new AccountDetailListFragment());
		
	}
}
