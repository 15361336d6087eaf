/*
 * Sets the title and installs a new MyCollectFragment as the screen body through setFragmentView,
 * keeping it in a field.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * My collection: hosts MyCollectFragment (favourite news, posts and lawyers).
 */
public class LawyerCircleCollectActivity extends AiFaBaseActivity {
	private MyCollectFragment myCollectFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("我的收藏");
		myCollectFragment = new MyCollectFragment();
		setFragmentView(myCollectFragment);
	}
}
