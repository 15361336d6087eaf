/*
 * Reads province, city, description, phone and case type from the launching intent's extras. It
 * passes them to a new fragment and shows it under a fixed title.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 
 *律师来找我
 */

public class LawyerToSeekMeActivity2 extends AiFaBaseActivity {
	private LawyerToSeekMeFragment2 lawyerToSeekMeFragment2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("律师来找我");
		lawyerToSeekMeFragment2 = new LawyerToSeekMeFragment2();
		// getExtras returns null when the intent has no extras, so callers must supply them. A
		// missing casetype reads as 0.
		Bundle bundle = this.getIntent().getExtras();
		String province = bundle.getString("province");
		String city = bundle.getString("city");
		String describe = bundle.getString("content");
		String phone = bundle.getString("phone");
		int caseType_id=bundle.getInt("casetype");
		lawyerToSeekMeFragment2.setProvince(province);
		lawyerToSeekMeFragment2.setCity(city);
		lawyerToSeekMeFragment2.setContent(describe);
		lawyerToSeekMeFragment2.setPhone(phone);
		lawyerToSeekMeFragment2.setCaseType_id(caseType_id);
		setFragmentView(lawyerToSeekMeFragment2);
	}

}
