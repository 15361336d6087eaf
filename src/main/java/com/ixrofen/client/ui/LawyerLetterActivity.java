/*
 * Hosts LawyerLetterFragment and picks its title and data from the launching intent. parseIntent
 * chooses one of three modes: a lawyerVO extra gives the info-entry screen; a messagevo in the
 * extras gives order details with a letter id; anything else gives order details with a letter id,
 * remaining time and total time. After passing these to the fragment, a remaining-time dialog is
 * shown only for a real letter id with a supplied remaining time.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.CallDialog;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;

public class LawyerLetterActivity extends AiFaBaseActivity {
	
	private LawyerLetterFragment documentsFragment;
	private int letter_id = 0;//0：购买参数
	/**
	 * -1 means no remaining time was supplied, which suppresses the dialog.
	 */
	private int surplus_time = -1;
	private int total_time;
	private LawyerVO lawyerVO;
	private MessageVO messageVO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the fragment is built, because its setters take the fields it
		// fills.
		parseIntent();
		documentsFragment = new LawyerLetterFragment(this);
		documentsFragment.setLawyerVO(lawyerVO);
		documentsFragment.setLetterId(letter_id);
		documentsFragment.setMessageVO(messageVO);
		setFragmentView(documentsFragment);
		// For example, letter_id 5 with surplus_time 10 shows the dialog, while the messagevo path
		// leaves surplus_time at -1 and shows none.
		if(letter_id!=0&&letter_id!=-1&&surplus_time!=-1){
			showSurplusTimeDialog();
		}
	}
	
	private void showSurplusTimeDialog() {
		SurplusTimeDialog dialog = new SurplusTimeDialog();
		dialog.setSurplusTime(surplus_time);
		dialog.setTotalTime(total_time);
		dialog.show(documentsFragment.getFragmentManager(), "");
	}
	
	private void parseIntent() {
		if(getIntent().getSerializableExtra("lawyerVO")!=null){
			getTitleBar().setTitleBarText("填写信息");
			lawyerVO = (LawyerVO) getIntent().getSerializableExtra("lawyerVO");
		}else if(getIntent().getExtras()!=null&&getIntent().getExtras().getSerializable("messagevo")!=null){
			initTitile();
			getTitleBar().setTitleBarText("订单详情");
			messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
			// A missing letter_id defaults to -1, which also blocks the dialog.
			letter_id = getIntent().getExtras().getInt("letter_id",-1);
		}else{
			initTitile();
			getTitleBar().setTitleBarText("订单详情");
			letter_id = getIntent().getExtras().getInt("letter_id",-1);
			surplus_time = getIntent().getExtras().getInt("surplus_time",-1);
			total_time = getIntent().getExtras().getInt("total_time",-1);
		}
	}

	/**
	 * Only the two order-detail modes add the customer-service button, which opens a CallDialog.
	 */
	public void initTitile(){
		getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CallDialog(LawyerLetterActivity.this).show();
			}
		});
	}
}
