package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * Lawyer circle: hosts LawyerCircleFragment (posts of lawyers).
 */
public class LawyerCircleActivity extends AiFaBaseActivity {
	private LawyerCircleFragment lawyerCircleFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("律师圈");
		lawyerCircleFragment = new LawyerCircleFragment();
		setFragmentView(lawyerCircleFragment);
	}
}
