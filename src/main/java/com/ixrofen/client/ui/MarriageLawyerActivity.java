/*
 * Hosts a MarriageLawyerFragment below a "找律师" title bar, handing it the is_free intent extra,
 * which defaults to 0 when absent.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 找律师
 */
public class MarriageLawyerActivity extends AiFaBaseActivity {

    private MarriageLawyerFragment marriagelawyerFragment;
    
    private int is_free=0; //是否免费
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("找律师");
		// Must run before the fragment is created so setIs_fee receives the intent value rather
		// than the default.
		parseIntent();
		
		marriagelawyerFragment = new MarriageLawyerFragment();
		marriagelawyerFragment.setIs_fee(is_free);		
		setFragmentView(marriagelawyerFragment);	
	}
	
	private void parseIntent() {
		if(getIntent().getExtras()!=null){		
			is_free = getIntent().getExtras().getInt("is_free",0);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
