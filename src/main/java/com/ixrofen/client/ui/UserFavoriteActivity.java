/*
 * Hosts UserFavoriteFragment as this screen's only content, after setting the title bar text to
 * "我的关注".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class UserFavoriteActivity extends AiFaBaseActivity {
	
	private UserFavoriteFragment favoriteFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("我的关注");
		favoriteFragment = new UserFavoriteFragment();
		setFragmentView(favoriteFragment);
	}
}
