/*
 * Hosts UserInfoFragment as the screen's content under a title bar that reads "个人信息", set first.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/*****
 * <br>
 * 功能简述: 用户的基本信息<br>
 */
public class UserInfoActivity extends AiFaBaseActivity {

	/****用户信息获取***/
	private UserInfoFragment userInfoFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("个人信息");
		userInfoFragment = new UserInfoFragment();
		setFragmentView(userInfoFragment);
	}

}
