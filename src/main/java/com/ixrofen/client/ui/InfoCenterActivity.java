/*
 * Sets the title and installs a new InfoCenterFragment as the whole screen body through
 * setFragmentView; the field keeps a reference to it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * Message centre: hosts InfoCenterFragment (my messages / system messages).
 */
public class InfoCenterActivity extends AiFaBaseActivity {
	private InfoCenterFragment infoCenterFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("消息中心");
		infoCenterFragment = new InfoCenterFragment();
		setFragmentView(infoCenterFragment);
	}
}
