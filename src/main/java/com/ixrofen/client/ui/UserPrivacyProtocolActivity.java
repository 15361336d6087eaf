/*
 * Shows the privacy agreement by giving UserProtocolFragment a fixed page address and hosting it
 * under a title bar that reads "隐私协议".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/*****
 * <br>
 * 功能简述: 隐私协议<br>
 */
public class UserPrivacyProtocolActivity extends AiFaBaseActivity {

	private UserProtocolFragment userProtocolFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("隐私协议");
		userProtocolFragment = new UserProtocolFragment();
		// The address has to be set before setFragmentView installs the fragment.
		userProtocolFragment.setUrl("http://app.lawservice.example/other/app_privacy.html");
		setFragmentView(userProtocolFragment);
	}
}
