/*
 * Opens the bid list screen. It sets the title, then wires the right title-bar button to open a
 * CallDialog. Next it reads an optional MessageVO from the "messagevo" extra and hands it to a new
 * OrderBidFragment before showing that fragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.CallDialog;

/**
 * 类说明：竞标
 */
public class OrderBidActivity extends AiFaBaseActivity {
	
	private OrderBidFragment orderBidFragment;
	private MessageVO messageVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("法律事务委托");
		initTitile();
		
		// Must run before setMessageVO below, otherwise the fragment always receives null.
		parseIntent();
		
		orderBidFragment = new OrderBidFragment();
		orderBidFragment.setMessageVO(messageVO);
		setFragmentView(orderBidFragment);
	}
	
	private void initTitile() {
		getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CallDialog(OrderBidActivity.this).show();
			}
		});
	}
	
	private void parseIntent(){
		// messageVO stays null when there are no extras or no "messagevo" entry, and
		// OrderBidFragment then skips its message update.
		if(getIntent().getExtras() != null){
			if (getIntent().getExtras().getSerializable("messagevo") != null){
				messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
			}		
		}
	}

}
