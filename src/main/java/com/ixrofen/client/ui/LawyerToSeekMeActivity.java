package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * "Lawyers come to me" form: hosts LawyerToSeekMeFragment, which passes the request on to LawyerToSeekMeActivity2.
 */
public class LawyerToSeekMeActivity extends AiFaBaseActivity {
	private LawyerToSeekMeFragment lawyerToSeekMeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("律师来找我");
		lawyerToSeekMeFragment = new LawyerToSeekMeFragment();
		setFragmentView(lawyerToSeekMeFragment);
	}
}
