/*
 * Shows a lawyer's profile in LawyerInfoFragmentNew, passing along the LawyerVO, the MessageVO and
 * an optional pay-result string read from the intent extras. Two title-bar images call the
 * fragment's coupon and share actions. Share also logs a stat event with the lawyer's name when a
 * LawyerVO is present. When a pay-result string is present, the left title image and the back key
 * also open MainActivity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;

public class LawyerInfoActivity extends AiFaBaseActivity {

	private LawyerInfoFragmentNew lawyerInfoFragment;
	
	private LawyerVO lawyerVO;
	private MessageVO messageVO;
	private String payResultInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// parseIntent must run first, because the fragment is configured from the fields it fills.
		parseIntent();

		lawyerInfoFragment = new LawyerInfoFragmentNew();
		lawyerInfoFragment.setLawyerVO(lawyerVO);
		lawyerInfoFragment.setMessageVO(messageVO);
		getTitleBar().setTitleBarText("律师资料");

		// setPayResult is called only for a non-empty pay result.
		if(!StrUtil.isEmpty(payResultInfo)) {

			lawyerInfoFragment.setPayResult(payResultInfo);
		}

		getTitleBar().getImgRight2()
				.setImageResource(R.drawable.shouye_icon_youhuiquan);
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
				
				// The stat event needs the lawyer's name, so it is skipped without a LawyerVO.
				if(lawyerVO != null) {
					UtilUMStat.eventStat(LawyerInfoActivity.this, UtilUMStat.EventType.EVENT_CLICK_BTN_SHARE_LAWYER,
							lawyerVO.getReal_name());
				}
			}
		});
		
		if(!StrUtil.isEmpty(payResultInfo)) {
			getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					lawyerInfoFragment.toOtherActivity(MainActivity.class, null);
				}
			});
		}

		setFragmentView(lawyerInfoFragment);
	}

	private void parseIntent() {
		// Without extras, lawyerVO, payResultInfo and messageVO all stay null.
		if (getIntent().getExtras() != null) {
			lawyerVO = (LawyerVO) getIntent().getExtras().getSerializable(
					"LawyerVO");
			payResultInfo = getIntent().getExtras().getString("LawyerToMePayResult");
			// The cast runs only when a "messagevo" extra is present.
			if(getIntent().getExtras().getSerializable("messagevo")!=null){
				messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
			}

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
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // when click back button
			// With a pay result, the back key starts MainActivity and then still falls through to
			// super.onKeyDown.
			if(!StrUtil.isEmpty(payResultInfo)) {
				lawyerInfoFragment.toOtherActivity(MainActivity.class, null);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
