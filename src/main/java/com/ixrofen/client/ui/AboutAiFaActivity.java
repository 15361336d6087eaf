/*
 * Screen that sets its title bar text and shows a new AboutAiFaFragment through the base
 * activity's setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class AboutAiFaActivity extends AiFaBaseActivity {
	
	private AboutAiFaFragment aboutAiFaFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getTitleBar().setTitleBarText("关于丁丁");
		
		aboutAiFaFragment = new AboutAiFaFragment();
		
		setFragmentView(aboutAiFaFragment);
	}

}
