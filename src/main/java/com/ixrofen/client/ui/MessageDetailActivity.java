/*
 * Reads a MessageVO from the "messagevo" extra and, when one is present, gives it to a new
 * MessageDetailFragment before attaching that fragment under the "消息详情" title.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class MessageDetailActivity extends AiFaBaseActivity {

	private MessageVO messageVO;
	private MessageDetailFragment messageDetailFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("消息详情");
		initDate();
		messageDetailFragment = new MessageDetailFragment();
		if (messageVO != null) {
			messageDetailFragment.setMessageVo(messageVO);
		}
		setFragmentView(messageDetailFragment);
	}

	private void initDate() {
		// Without extras messageVO stays null, and the fragment is attached with no message.
		if (getIntent().getExtras() != null) {
			messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
		}
	}

}
