/*
 * Shows a new OrderCompanyVIPFragment under a fixed title and reads no intent extras.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 类说明：企业会员
 */
public class OrderCompanyVIPActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("企业会员");
		setFragmentView(new OrderCompanyVIPFragment());
	}
	
}
