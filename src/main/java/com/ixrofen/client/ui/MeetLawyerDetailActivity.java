/*
 * Shows the appointment-meeting detail screen. onCreate sets the title and makes the title bar's
 * right button open a CallDialog. It then reads the MeetVO passed under the "meetVO" extra and
 * hands it to a MeetLawyerDetailFragmentNew, which becomes the screen's content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.CallDialog;

/**
 * 面谈律师详情（预约）
 * 
 */
public class MeetLawyerDetailActivity extends AiFaBaseActivity {
	private MeetVO meetVO;
	
	private MeetLawyerDetailFragmentNew meetLawyerDetailFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("预约面谈详情");
		initTitile();
		// initData must run before the fragment is created, because setMeetVO receives the value
		// it reads.
		initData();
		meetLawyerDetailFragment=new MeetLawyerDetailFragmentNew();
		meetLawyerDetailFragment.setMeetVO(meetVO);
		setFragmentView(meetLawyerDetailFragment);
	}

	private void initTitile() {
		getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
		getTitleBar().getRightLayout().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CallDialog callDialog = new CallDialog(MeetLawyerDetailActivity.this);
						callDialog.show();
					}
				});
	}

	private void initData() {
		Bundle meet_bundle = getIntent().getExtras();
		if (meet_bundle != null) {
			// With no extras, meetVO stays null and the fragment is given null.
			meetVO = (MeetVO) meet_bundle.getSerializable("meetVO");
		}
	}

}
