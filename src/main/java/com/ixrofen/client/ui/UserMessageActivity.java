/*
 * Shows the user's messages by hosting an OrderNoteFragment under a title bar that reads "我的消息".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/***
 * <br>
 * 功能简述: 消息页面 <br>
 */
public class UserMessageActivity extends AiFaBaseActivity {
	private OrderNoteFragment orderNoteFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("我的消息");
		orderNoteFragment = new OrderNoteFragment();
		setFragmentView(orderNoteFragment);
	}
}
