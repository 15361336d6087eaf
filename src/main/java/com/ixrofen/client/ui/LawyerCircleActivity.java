/*
 * Sets the title, installs a new LawyerCircleFragment and puts a search icon on the title's right
 * side whose click is handed to that fragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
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
		// the title's right button opens the circle search (LawyerCircleFragment.searchLawyerCircle)
		getTitleBar().getRightImage().setImageResource(R.drawable.icon_wenshu_search);
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The field is set in onCreate before this listener exists, so it is never null
				// here.
				lawyerCircleFragment.searchLawyerCircle();
			}
		});
	}
}
