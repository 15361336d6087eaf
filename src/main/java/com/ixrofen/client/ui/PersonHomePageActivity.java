/*
 * Hosts PersonHomePageFragment for one lawyer, configured from the launching intent. The intent
 * gives the lawyer id (default -1), a user type (default 2), an optional name and an optional
 * to_circle flag. These set the title, the fragment's lawyer id and an optional title-bar shortcut
 * to LawyerCircleActivity. Activity results are also forwarded to UMShareAPI so share flows
 * started from the page can complete.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;
import com.umeng.socialize.UMShareAPI;

public class PersonHomePageActivity extends AiFaBaseActivity{
	private PersonHomePageFragment homePageFragment;
	private String lawyerName ="";
	private int lawyerID,usetType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		homePageFragment = new PersonHomePageFragment();
		// parseIntent must run before setLawyerID, otherwise the fragment would receive the
		// field's default 0 instead of the intent value.
		parseIntent();
		homePageFragment.setLawyerID(lawyerID);
		this.setFragmentView(homePageFragment);
	}

	private void parseIntent() {
		lawyerID =getIntent().getIntExtra("lawyerID", -1);
		usetType = getIntent().getIntExtra("usetType", 2);
		// The intent is expected to carry extras; the name is kept only when non-empty, otherwise
		// lawyerName stays "".
		if(!StrUtil.isEmpty(getIntent().getExtras().getString("lawyerName"))){
			lawyerName = getIntent().getExtras().getString("lawyerName");
		}
		// usetType 1 shows the bare name; any other value, including the default 2, appends 律师 to
		// it.
		if (usetType == 1) {
			this.getTitleBar().setTitleBarText(lawyerName);
		} else {
			this.getTitleBar().setTitleBarText(lawyerName+"律师");
		}
		if (getIntent().getExtras().getBoolean("to_circle", false)) {
			getTitleBar().getRightImage().setImageResource(R.drawable.ic_find_lawyer_circle);
			getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Navigation goes through the fragment's toOtherActivity because the fragment
					// holds that helper.
					homePageFragment.toOtherActivity(LawyerCircleActivity.class, null);
				}
			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to UMShareAPI lets the share SDK receive results from the screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
