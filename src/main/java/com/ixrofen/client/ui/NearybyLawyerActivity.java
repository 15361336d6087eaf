/*
 * Activity titled 附近律师 whose whole content is a new MainFindFragment set through the inherited
 * setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class NearybyLawyerActivity extends AiFaBaseActivity {
	private MainFindFragment mainFindFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("附近律师");
		mainFindFragment = new MainFindFragment();
		setFragmentView(mainFindFragment);
	}
}
