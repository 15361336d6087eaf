/*
 * Sets the "更多服务" title and fills the screen with a new MoreServiceFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class MoreServiceActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("更多服务");
		MoreServiceFragment moreServiceFragment=new MoreServiceFragment();
		setFragmentView(moreServiceFragment);
		
	}
}
