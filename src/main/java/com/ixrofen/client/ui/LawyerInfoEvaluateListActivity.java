/*
 * Shows the evaluation list for one lawyer, handing the lawyerID extra to
 * LawyerInfoEvaluateListFragment before attaching it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 律师 --- 评价列表
 * 
 */
public class LawyerInfoEvaluateListActivity extends AiFaBaseActivity {
	private LawyerInfoEvaluateListFragment lawyerInfoEvaluateListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTitleBar().setTitleBarText("评价");

		lawyerInfoEvaluateListFragment = new LawyerInfoEvaluateListFragment();
		initData();
		setFragmentView(lawyerInfoEvaluateListFragment);
	}

	private void initData() {
		// getInt yields 0 when the lawyerID extra is absent.
		int lawyerID = getIntent().getExtras().getInt("lawyerID");
		lawyerInfoEvaluateListFragment.setLawyerID(lawyerID);
	}
}
