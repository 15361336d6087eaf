/*
 * Screen that sets its title bar text and shows a MarriageAssetsFragment as its content, which is
 * created anew on each onCreate.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class MarriageAssetsActivity extends AiFaBaseActivity{

	private MarriageAssetsFragment marriageAssetsFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("财产见证");
		marriageAssetsFragment = new MarriageAssetsFragment();
		setFragmentView(marriageAssetsFragment);
	}
	
}
