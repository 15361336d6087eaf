/*
 * Hosts FeedbackFragment under a feedback title in the base activity's title bar; the fragment
 * handles all input and submission.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class FeedbackActivity extends AiFaBaseActivity {
	private FeedbackFragment feedbackFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("意见反馈");
		feedbackFragment=new FeedbackFragment();
		setFragmentView(feedbackFragment);	
	}
}
