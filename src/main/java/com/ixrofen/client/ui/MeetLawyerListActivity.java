/*
 * Shows the lawyer list fragment for the consultation type in the "consul_type" extra. It sets the
 * title-bar text for five known types, leaves the title alone for any other value, and passes the
 * same type to the fragment before attaching it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class MeetLawyerListActivity extends AiFaBaseActivity {

	public String SearchName = null;
	private MeetLawyerListFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new MeetLawyerListFragment();
		parseIntent();
		setFragmentView(fragment);
	}

	private void parseIntent() {
		// Expects the intent to carry extras; an unknown or absent type sets no title but is still
		// forwarded to the fragment.
		String consul_type = getIntent().getExtras().getString("consul_type");
		if ("meet".equals(consul_type)) {
			getTitleBar().setTitleBarText("预约面谈");
		} else if ("phone".equals(consul_type)) {
			getTitleBar().setTitleBarText("电话咨询");
		} else if ("oneToOne".equals(consul_type)) {
			getTitleBar().setTitleBarText("一对一咨询");
		} else if ("writ".equals(consul_type)) {
			getTitleBar().setTitleBarText("代写文书");
		} else if ("letter".equals(consul_type)) {
			getTitleBar().setTitleBarText("律师函");
		}
		fragment.setConsulType(consul_type);	
	}
}
