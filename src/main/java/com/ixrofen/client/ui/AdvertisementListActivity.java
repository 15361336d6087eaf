/*
 * Opens the notice list screen: sets the title to 公告 and hosts a new AdvertisementListFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 公告
 */
public class AdvertisementListActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("公告");
		setFragmentView(new AdvertisementListFragment());
	}

}
