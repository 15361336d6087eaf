/*
 * Hosts OrderPhoneFragment under the title 电话咨询. Its intent extras can pass a MessageVO on to the
 * fragment, and a surplus/total time pair that opens a remaining-time dialog at start.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;

public class OrderPhoneActivity extends AiFaBaseActivity {

	private OrderPhoneFragment userMessageFragment;

	/**
	 * -1 means the extra was not supplied; the dialog is shown only if neither value is -1.
	 */
	private int surplus_time = -1;
	private int total_time =-1;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTitleBar().setTitleBarText("电话咨询");
		userMessageFragment = new OrderPhoneFragment();
		// Must run after the fragment is created, because it calls setMessageVO on that fragment.
		parseIntent();
		setFragmentView(userMessageFragment);

		if (surplus_time != -1 && total_time != -1) {
			showSurplusTimeDialog(surplus_time, total_time);
		}
	}
	
	private void showSurplusTimeDialog(int surplus_time2, int total_time2) {
		SurplusTimeDialog surplusTimeDialog = new SurplusTimeDialog();
		surplusTimeDialog.setSurplusTime(surplus_time2);
		surplusTimeDialog.setTotalTime(total_time2);
		// The dialog is shown through the hosted fragment's FragmentManager.
		surplusTimeDialog.show(userMessageFragment.getFragmentManager(), "");
	}

	
	private void parseIntent() {
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().getSerializable("messagevo") != null) {
				MessageVO messageVO2 = (MessageVO) getIntent().getExtras()
						.getSerializable("messagevo");
				userMessageFragment.setMessageVO(messageVO2);
			}
			surplus_time = getIntent().getExtras().getInt("surplus_time",-1);
			total_time = getIntent().getExtras().getInt("total_time",-1);
		}
	}
}
