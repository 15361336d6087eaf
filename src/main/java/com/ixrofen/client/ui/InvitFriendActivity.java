package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * Invite friends with reward: hosts ToPartnerFragment, the screen that shares the invite links and lists the invited users.
 */
public class InvitFriendActivity extends AiFaBaseActivity {
	private ToPartnerFragment toPartnerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("邀请有奖");
		toPartnerFragment = new ToPartnerFragment();
		setFragmentView(toPartnerFragment);
	}
}
