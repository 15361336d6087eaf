/*
 * Screen titled 律师案例 that reads the lawyerID extra and hands it to a new LawyerCaseFragment before
 * attaching that fragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerCaseActivity extends AiFaBaseActivity {
	private LawyerCaseFragment fragment;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("律师案例");
		fragment = new LawyerCaseFragment();
		parseIntent();
		setFragmentView(fragment);
	}

	private void parseIntent() {
		Bundle bundle = getIntent().getExtras();
		// A missing extra gives -1, which is then sent as the lawyer id; if the intent has no
		// extras at all, the bundle is null.
		int lawyerID = bundle.getInt("lawyerID", -1);
		fragment.setLawyerID(lawyerID);
	}
}
