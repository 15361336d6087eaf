/*
 * Shows either the balance account or the reward account, chosen by the "type" extra, and hands
 * that type to MyBalanceFragment. A "明细" text in the title bar opens the matching detail list:
 * AccountDetailListActivity for "余额" and RewardDetailListActivity for any other value.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class MyBalanceActivity extends AiFaBaseActivity {

	/**
	 * Holds the raw extra value; any value other than "余额", including null, gets the reward title
	 * and the reward detail list.
	 */
	String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseIntent();
		initView();
		MyBalanceFragment myBalanceFragment = new MyBalanceFragment();
		myBalanceFragment.setType(type);
		setFragmentView(myBalanceFragment);
	}

	private void parseIntent() {
		// Expects the intent to carry extras.
		String getType = getIntent().getExtras().getString("type");
		if ("余额".equals(getType)) {
			type = getType;
			getTitleBar().setTitleBarText("余额账户");
		} else {
			// Both branches copy the exact extra string, so the fragment and the click handler
			// compare against the same value.
			type = getType;
			getTitleBar().setTitleBarText("奖励账户");
		}

	}

	private void initView() {
		// The listener is set on the whole right layout, not only on the text, so the full area
		// responds to taps.
		getTitleBar().getRightText().setVisibility(View.VISIBLE);
		getTitleBar().getRightText().setBackgroundColor(getResources().getColor(R.color.white));
		getTitleBar().getRightText().setTextColor(getResources().getColor(R.color.blue));
		getTitleBar().getRightText().setText("明细");
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the field when the tap happens, after parseIntent has set it in onCreate.
				if ("余额".equals(type)) {
					startActivity(new Intent(MyBalanceActivity.this, AccountDetailListActivity.class));
					overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				} else {
					startActivity(new Intent(MyBalanceActivity.this, RewardDetailListActivity.class));
					overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				}
			}
		});

	}
}
