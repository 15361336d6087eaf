package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * Partner programme: hosts ToPartnerFragment (invite friends / lawyers, apply as partner).
 */
public class ToPartnerActivity extends AiFaBaseActivity {
	private ToPartnerFragment toPartnerFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("百万合伙人");
		toPartnerFragment = new ToPartnerFragment();
		setFragmentView(toPartnerFragment);
	}
}
