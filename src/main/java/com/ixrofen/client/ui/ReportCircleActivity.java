/*
 * Opens the report screen for one dynamic. It reads the dynamicID extra, or −1 when absent, into a
 * new ReportCircleFragment and shows the fragment. The title bar's left image is routed to the
 * fragment's back(), which steps back a page or closes the activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.base.AiFaBaseActivity;

public class ReportCircleActivity extends AiFaBaseActivity{
	
	private ReportCircleFragment reportCircleFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("举报");
		
		reportCircleFragment = new ReportCircleFragment();
		parseIntent();
		setFragmentView(reportCircleFragment);
		getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				reportCircleFragment.back();
			}
		});
	}

	private void parseIntent(){
		Bundle bundle = getIntent().getExtras();
		int dynamicID = bundle.getInt("dynamicID", -1);
		reportCircleFragment.setDynamicID(dynamicID);
	}

}
