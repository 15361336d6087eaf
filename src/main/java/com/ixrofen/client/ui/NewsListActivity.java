/*
 * Hosts a single MainNewsFragmentNew below a title bar set to the news heading.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/** 资讯新闻列表页 */

public class NewsListActivity extends AiFaBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("资讯");
		MainNewsFragmentNew fragment = new MainNewsFragmentNew();
		setFragmentView(fragment);
		
	}

	
}
