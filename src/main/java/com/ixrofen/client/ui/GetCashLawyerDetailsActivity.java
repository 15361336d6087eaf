/*
 * Shows withdrawal details by reading the amount and account from the launching intent and giving
 * them to GetCashLawyerDetailsFragment before it is placed in the activity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class GetCashLawyerDetailsActivity extends AiFaBaseActivity {
	private GetCashLawyerDetailsFragment getCashLawyerDetailsFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		Bundle extras = in.getExtras();
		// The caller must put extras on the intent, since getExtras() returns null without them. A
		// missing toAccountPrice reads as 0.0 and a missing aliAccount as null.
		double toAccountPrice = extras.getDouble("toAccountPrice");
		String aliAccount = extras.getString("aliAccount");
		getTitleBar().setTitleBarText("提现详情");
		getCashLawyerDetailsFragment = new GetCashLawyerDetailsFragment();
		getCashLawyerDetailsFragment.setToAccountPrice(toAccountPrice);
		getCashLawyerDetailsFragment.setAliAccount(aliAccount);
		setFragmentView(getCashLawyerDetailsFragment);
	}

}
