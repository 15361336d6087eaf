/*
 * Hosts the password recovery page: it sets the title 找回密码 and shows a new ForgetPasswordFragment,
 * which does the recovery and finishes this activity once it succeeds.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 找回密码Activity
 */

public class ForgetPasswordActivity extends AiFaBaseActivity {
	private ForgetPasswordFragment forgetPasswordFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("找回密码");
		forgetPasswordFragment = new ForgetPasswordFragment();
		setFragmentView(forgetPasswordFragment);
	}
}
