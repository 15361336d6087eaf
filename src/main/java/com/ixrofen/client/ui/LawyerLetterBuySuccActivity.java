/*
 * Shows the purchase-success screen: sets the title and places LawyerLetterBuySuccFragment as the
 * content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerLetterBuySuccActivity extends AiFaBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("购买成功");
		setFragmentView(new LawyerLetterBuySuccFragment());
	}
	
}
