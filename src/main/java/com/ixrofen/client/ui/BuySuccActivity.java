/*
 * Sets the title, reads order_info from the launching Intent and hands it to a new BuySuccFragment
 * before installing it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * Payment success page for orders paid in LawyerToSeekPayFragment (order_info 18, 19, 20).
 */
public class BuySuccActivity extends AiFaBaseActivity {
	private BuySuccFragment buySuccFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("购买成功");
		buySuccFragment = new BuySuccFragment();
		// A missing extra gives 0, which the fragment shows as the generic "购买成功".
		buySuccFragment.setOrder_info(getIntent().getIntExtra("order_info", 0));
		setFragmentView(buySuccFragment);
	}
}
