/*
 * Hosts AddDescribeFragment under the title 修改描述 and passes it the BidVO from the "bidVO" intent
 * extra.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class AddDescribeActivity extends AiFaBaseActivity {
	private BidVO bidVO;
	private AddDescribeFragment addDescribeFragment;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("修改描述");
		addDescribeFragment = new AddDescribeFragment();
		// Runs before setFragmentView because the fragment's onCreateView reads the bid's content.
		initDate();
		setFragmentView(addDescribeFragment);
	}

	private void initDate() {
		bidVO = (BidVO) getIntent().getExtras().get("bidVO");
		addDescribeFragment.setBidVO(bidVO);
	}
	 

}
