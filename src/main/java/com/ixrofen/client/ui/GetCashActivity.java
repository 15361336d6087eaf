/*
 * Shows the cash withdrawal request screen as a titled activity that hosts GetCashUserFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class GetCashActivity extends AiFaBaseActivity {

	private GetCashUserFragment getCashUserFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("提现申请");
		getCashUserFragment = new GetCashUserFragment();
		setFragmentView(getCashUserFragment);
	}

}
