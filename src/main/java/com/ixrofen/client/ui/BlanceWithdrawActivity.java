/*
 * Opens a withdrawal screen whose title and BlanceWithdrawFragment depend on the "type" extra. If
 * the extra is 余额, the title is 余额提现; any other value, null included, gives 奖励提现. If the intent
 * has no extras at all, no title is set and no fragment is shown.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class BlanceWithdrawActivity extends AiFaBaseActivity {
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseIntent();
	}

	private void parseIntent() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getString("type");
			if ("余额".equals(type)) {
				getTitleBar().setTitleBarText("余额提现");
				BlanceWithdrawFragment fragement = new BlanceWithdrawFragment();
				// The type is passed in before the fragment is attached, because the fragment's
				// getData reads it to pick the account and labels.
				fragement.setType(type);
				setFragmentView(fragement);
			} else {
				getTitleBar().setTitleBarText("奖励提现");
				BlanceWithdrawFragment fragement2 = new BlanceWithdrawFragment();
				fragement2.setType(type);
				setFragmentView(fragement2);
			}
		}
	}
}
