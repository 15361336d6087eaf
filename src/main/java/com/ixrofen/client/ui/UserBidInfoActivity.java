/*
 * Shows the details of one of the user's bids by handing the BidVO and the optional MessageVO from
 * the intent extras to a new UserBidInfoNewFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class UserBidInfoActivity extends AiFaBaseActivity{
	private UserBidInfoNewFragment bidInfoFragment;
	private BidVO bidVO ;
	private MessageVO messageVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("我的委托详情");
		parseIntent();
		bidInfoFragment = new UserBidInfoNewFragment();
		bidInfoFragment.setBidVO(bidVO);
		bidInfoFragment.setMessageVO(messageVO);
		setFragmentView(bidInfoFragment);
	}
	
	private void parseIntent() {
		// Without extras both values stay null, and the fragment is still created with them. The
		// message is set only when the "messagevo" extra is present.
		if (getIntent().getExtras() != null) {
			bidVO = (BidVO) getIntent().getExtras().getSerializable("BidVO");
			if(getIntent().getExtras().getSerializable("messagevo") != null){
				messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
			}
		}

	}
}
