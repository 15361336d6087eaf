/*
 * Hosts a RecommendAppFragment as its only content, under a title bar whose heading is set before
 * the fragment is attached.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class RecommendAppActivity extends AiFaBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("应用推荐");
		RecommendAppFragment fragment = new RecommendAppFragment();
		setFragmentView(fragment);
	}

}
