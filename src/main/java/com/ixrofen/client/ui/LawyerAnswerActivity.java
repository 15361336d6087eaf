/*
 * Screen titled 我的回答 that creates a new LawyerAnswerFragment on each onCreate and passes it to
 * setFragmentView under the base title bar.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerAnswerActivity extends AiFaBaseActivity {
	
	private LawyerAnswerFragment answerFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  getTitleBar().setTitleBarText("我的回答");
		  answerFragment = new LawyerAnswerFragment();
		  setFragmentView(answerFragment);
	}
}
