/*
 * Opens the partner application screen under the title 申请信息 and hosts a new ApplyPartnerFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 申请事业合伙人
 * 
 */
public class ApplyPartnerActivity extends AiFaBaseActivity {
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("申请信息");
		setFragmentView(new ApplyPartnerFragment());
	}

}
