/*
 * Hosts one lawyer-profile fragment and wires two title-bar icons to it. onCreate builds the
 * fragment first, then parseIntent copies the lawyer object and the consultation type from the
 * launching intent into it, so the fragment must exist before parseIntent runs. The coupon icon
 * and the share icon both hand their work to the fragment, and the share click also records a
 * statistics event labelled with the lawyer's real name.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UtilUMStat;

public class MeetLawyerInfoActivity extends AiFaBaseActivity {

	private LawyerInfoFragmentNew lawyerInfoFragment;
	private LawyerVO lawyerVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before parseIntent because parseIntent writes the consultation type straight
		// into this fragment.
		lawyerInfoFragment = new LawyerInfoFragmentNew();
		parseIntent();
		// lawyerVO is still null here when the intent carried no extras.
		lawyerInfoFragment.setLawyerVO(lawyerVO);
		getTitleBar().setTitleBarText("律师资料");
		getTitleBar().getImgRight2().setImageResource(R.drawable.shouye_icon_youhuiquan);
		getTitleBar().getImgRight2().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lawyerInfoFragment.lawyerCoupon();
			}
		});
		getTitleBar().getImgRight1().setImageResource(R.drawable.share);
		getTitleBar().getImgRight1().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lawyerInfoFragment.share();
				// The share event is recorded only when a lawyer was supplied, because its label
				// is the lawyer's real name.
				if (lawyerVO != null) {
					UtilUMStat.eventStat(MeetLawyerInfoActivity.this, UtilUMStat.EventType.EVENT_CLICK_BTN_SHARE_LAWYER,
							lawyerVO.getReal_name());
				}
			}
		});
		setFragmentView(lawyerInfoFragment);
	}

	private void parseIntent() {
		// Without extras, both lawyerVO and the fragment's consultation type stay unset.
		if (getIntent().getExtras() != null) {
			lawyerVO = (LawyerVO) getIntent().getExtras().getSerializable("LawyerVO");
			String consulType = getIntent().getExtras().getString("consul_type");
			lawyerInfoFragment.setConsulType(consulType);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
