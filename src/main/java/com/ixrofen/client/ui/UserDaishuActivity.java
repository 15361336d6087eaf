/*
 * Hosts UserDaiShuFragment under a title bar that reads "代书", which is set before the fragment is
 * installed.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class UserDaishuActivity extends AiFaBaseActivity {

	private UserDaiShuFragment userdaishuFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("代书");
		userdaishuFragment = new UserDaiShuFragment();
		setFragmentView(userdaishuFragment);
	}
}
