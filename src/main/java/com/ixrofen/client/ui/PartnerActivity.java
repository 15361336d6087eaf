/*
 * Opens a screen that only sets its title bar text and adds no fragment or content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class PartnerActivity extends AiFaBaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("事业合伙人");
		
	}

}
