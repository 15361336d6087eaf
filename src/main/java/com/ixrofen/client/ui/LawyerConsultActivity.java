/*
 * Hosts a LawyerConsultFragment under the title "咨询记录". The fragment does all of the loading and
 * display.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerConsultActivity extends AiFaBaseActivity {

	private LawyerConsultFragment lawyerConsultFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("咨询记录");

		lawyerConsultFragment = new LawyerConsultFragment();
		setFragmentView(lawyerConsultFragment);
	}

}
