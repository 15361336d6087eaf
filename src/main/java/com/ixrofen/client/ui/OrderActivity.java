/*
 * Shows the user's orders in an OrderFragmentNew under a title of my orders, passing it any
 * MessageVO found in the intent extras.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class OrderActivity extends AiFaBaseActivity {

	private OrderFragmentNew orderFragment;
	private MessageVO messageVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseIntent();
		orderFragment = new OrderFragmentNew();
		orderFragment.setmessageVO(messageVO);
		getTitleBar().setTitleBarText("我的订单");
		setFragmentView(orderFragment);
	}

	private void parseIntent() {
		// Leaves messageVO null when there are no extras or no "messagevo" entry.
		if(getIntent().getExtras() != null){
			if(getIntent().getExtras().getSerializable("messagevo") != null){
				messageVO = (MessageVO)getIntent().getExtras().getSerializable("messagevo");
			}
		}
	}

}
