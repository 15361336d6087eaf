/*
 * Shows the appeal screen titled 申诉 by reusing CancleMeetFragment with type "shensu" and the
 * MeetVO from the "meetVO" intent extra.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 申诉
 * 
 */
public class AppealActivity extends AiFaBaseActivity {

	private CancleMeetFragment cancleMeetFragment;
	private MeetVO meetVO;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getTitleBar().setTitleBarText("申诉");
		initData();
		cancleMeetFragment = new CancleMeetFragment();
		cancleMeetFragment.setMeetVO(meetVO);
		cancleMeetFragment.setType("shensu");
		setFragmentView(cancleMeetFragment);

	}

	private void initData() {
		// Without extras, meetVO stays null and the fragment receives null.
		if (getIntent().getExtras() != null) {
			meetVO = (MeetVO) getIntent().getExtras().getSerializable("meetVO");
		}
	}
}
