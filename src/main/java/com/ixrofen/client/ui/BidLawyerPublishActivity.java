/*
 * Shows the details of one bid and lets a lawyer submit a proposal for it. The bid is read from
 * the "BidVO" extra and handed to a BidLawyerPublishFragment before that fragment is installed.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 法律事务 招标
 *  投标
 */
public class BidLawyerPublishActivity extends AiFaBaseActivity {

	private BidLawyerPublishFragment lawyerPublishFragment;
	private BidVO bidVO = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("委托详情");
		parseIntent();
		lawyerPublishFragment = new BidLawyerPublishFragment();
		lawyerPublishFragment.setBidVO(bidVO);
		setFragmentView(lawyerPublishFragment); 
	}

	private void parseIntent() {
		// Without extras, bidVO stays null; the fragment then shows no details and rejects
		// submission.
		if(getIntent().getExtras()!=null){
			bidVO = (BidVO)getIntent().getExtras().getSerializable("BidVO");
		}
	}
}
