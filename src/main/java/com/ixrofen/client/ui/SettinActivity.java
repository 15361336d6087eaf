/*
 * Shows the settings screen by putting a new SettinFragment into the base activity, under a title
 * bar that reads settings.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class SettinActivity extends AiFaBaseActivity {
	private SettinFragment settinFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("设置");
		settinFragment = new SettinFragment();
		setFragmentView(settinFragment);
	}

}
