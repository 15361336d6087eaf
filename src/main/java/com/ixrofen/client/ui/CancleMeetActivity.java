/*
 * Opens the cancel-appointment screen, giving a new CancleMeetFragment the MeetVO from the
 * "meetVO" extra.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 取消预约处理类<br/>
 */
public class CancleMeetActivity extends AiFaBaseActivity {
	private CancleMeetFragment cancleMeetFragment;
	private MeetVO meetVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("取消预约");

		initData();
		cancleMeetFragment = new CancleMeetFragment();
		// setType is not called, so the fragment cancels; a missing extra leaves meetVO null and
		// submit does nothing.
		cancleMeetFragment.setMeetVO(meetVO);
		setFragmentView(cancleMeetFragment);
	}

	private void initData() {

		if (getIntent().getExtras() != null)
			meetVO = (MeetVO) getIntent().getExtras().getSerializable("meetVO");

	}
}
