/*
 * Shows the user agreement by giving UserProtocolFragment a fixed page address and hosting it
 * under a title bar that reads "用户协议".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/*****
 * <br>
 * 功能简述: 用户协议<br>
 */
public class UserProtocolActivity extends AiFaBaseActivity {

	private UserProtocolFragment userProtocolFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("用户协议");
		userProtocolFragment = new UserProtocolFragment();
		// The address has to be set before setFragmentView installs the fragment.
		userProtocolFragment.setUrl("http://www.lawservice.example/other/app_treaty.html");
		setFragmentView(userProtocolFragment);
	}
}
