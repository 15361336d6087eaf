/*
 * Shows INeedLawyerFragment with a search action in the title bar. onCreate reads the is_free
 * extra, builds the fragment with it and installs it. The right button of the title bar opens a
 * search screen for a result and records a statistics event, and a successful result is passed to
 * the fragment.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UtilUMStat;

public class INeedLawyerActivity extends AiFaBaseActivity {
	private INeedLawyerFragment iNeedLawyerFragment;
	private int is_free=0;

	public String SearchName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTitleBar().setTitleBarText("找律师");

		// parseIntent must run before setIs_fee, so that the extra and not the default 0 reaches
		// the fragment.
		parseIntent();
		iNeedLawyerFragment=new INeedLawyerFragment();
		iNeedLawyerFragment.setIs_fee(is_free);

		getTitleBar().getRightImage().setImageResource(
				R.drawable.icon_wenshu_search);
		getTitleBar().setTitleBarRightClcik(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(INeedLawyerActivity.this,
						SearchLawyerActivity2.class);
				startActivityForResult(intent, 0);
				overridePendingTransition(R.anim.aifa_push_right_in,
						R.anim.aifa_push_no_anim);
				UtilUMStat.eventStat(INeedLawyerActivity.this,
						UtilUMStat.EventType.EVENT_ENTER_FIND_LAWYER_SEARCH,
						null);
			}
		});


		setFragmentView(iNeedLawyerFragment);
	}

	private void parseIntent() {
		if (getIntent().getExtras() != null) {
			// With extras but no is_free key, the value stays 0.
			is_free=getIntent().getExtras().getInt("is_free",0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results for request code 0 that return RESULT_OK with data are passed on; any other
		// result is dropped.
		if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
			iNeedLawyerFragment.getSearchName(data);
		}
	}
}
