/*
 * Hosts the BidUserFragment for the legal-affairs commission screen. When the app settings carry a
 * non-empty bid share URL, the title bar's right image becomes a share icon. Tapping it opens
 * ShareActivity with bid-platform share data.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;

/**
 * 法律事务 委托
 * 用户
 */
public class BidUserActivity extends AiFaBaseActivity {

	private BidUserFragment userFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("法律事务委托");
		userFragment = new BidUserFragment();
		setFragmentView(userFragment);
		// If settings are not loaded or the share URL is empty, the right title-bar area keeps its
		// default image and gets no click handler here.
		if(StaticConstant.appSetResult!=null&&!StrUtil.isEmpty(StaticConstant.appSetResult.getShare_bid_index_url())){
			getTitleBar().getRightImage().setImageResource(R.drawable.share);
			getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						Intent intent = new Intent(BidUserActivity.this,ShareActivity.class);
						UMShareManager.ShareData data = new UMShareManager.ShareData();
						data.setShareType(UMShareManager.ShareType.ShareType_BidPlatForm);
						Bundle bundle = new Bundle();
						// The share data is passed as a Serializable under the key "data".
						bundle.putSerializable("data", data);
						intent.putExtras(bundle);
						BidUserActivity.this.startActivity(intent);
				}
			});
		}
	}

}
