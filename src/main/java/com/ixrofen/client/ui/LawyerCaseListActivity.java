/*
 * Screen titled 案例 that reads the lawyerID extra, defaulting to -1, and gives it to a new
 * LawyerCaseListFragment before attaching that fragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerCaseListActivity extends AiFaBaseActivity {
	private LawyerCaseListFragment fragment;
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("案例");
		fragment = new LawyerCaseListFragment();
		parseIntent();
		setFragmentView(fragment);
	}

	private void parseIntent() {
		Bundle bundle = getIntent().getExtras();
		// Uses the same lawyerID key that LawyerCaseFragment puts in its bundle when the
		// more-cases link is clicked.
		int lawyerID = bundle.getInt("lawyerID", -1);
		fragment.setLawyerID(lawyerID);
	}
}
