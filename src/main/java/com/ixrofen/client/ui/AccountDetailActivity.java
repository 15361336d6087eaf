/*
 * Screen that reads a detail id from its launch intent, hands it to a new AccountDetailFragment
 * and shows that fragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class AccountDetailActivity extends AiFaBaseActivity {
	
	private AccountDetailFragment detailFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getTitleBar().setTitleBarText("明细详情");
		
		detailFragment = new AccountDetailFragment();
		// Must run after the fragment is created and before setFragmentView, since it writes the
		// id into detailFragment.
		parseIntent();
		setFragmentView(detailFragment);
	}
	
	private void parseIntent() {
		// A missing "id" extra yields 0, not -1, so the fragment would still request detail 0;
		// null extras throw.
		int id = getIntent().getExtras().getInt("id");
		detailFragment.setDetailID(id);
	}
}
