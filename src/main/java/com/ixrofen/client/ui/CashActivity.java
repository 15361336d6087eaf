/*
 * Shows the cash withdrawal record screen: sets the title and places a new CashFragment as the
 * content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 提现记录<br/>
 * 
 */
public class CashActivity extends AiFaBaseActivity {
	private CashFragment cashFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("提现记录");
		cashFragment = new CashFragment();
		setFragmentView(cashFragment);
	}

}
