/*
 * Screen titled 我的招标 that creates a new LawyerBidsFragment on each onCreate and passes it to
 * setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerBidsActivity extends AiFaBaseActivity{
	
	private LawyerBidsFragment bidsFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  getTitleBar().setTitleBarText("我的招标");
		  bidsFragment = new LawyerBidsFragment();
		  setFragmentView(bidsFragment);
	}

}
