/*
 * Shows the details of one bid. The fragment is created before parseIntent() so that the bid id
 * can be set on it before it is displayed. The title-bar button opens a CallDialog.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.CallDialog;

/**
 * 类说明：竞标订单详情
 */
public class OrderBidDetailActivity extends AiFaBaseActivity{
	
	private OrderBidDetailFragment bidOrderFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("订单详情");
		initTitile();
		bidOrderFragment = new OrderBidDetailFragment();
		parseIntent();
		setFragmentView(bidOrderFragment);
	}
	
	private void initTitile(){
		getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CallDialog(OrderBidDetailActivity.this).show();
			}
		});
	}
	
	private void parseIntent(){
		if(getIntent().getExtras() != null){
			// With extras but no "bidID" key, -1 is passed on. With no extras at all, setBidID is
			// never called and the fragment keeps 0.
			int bidId = getIntent().getExtras().getInt("bidID" , -1);
			bidOrderFragment.setBidID(bidId);
		}
	}
}
