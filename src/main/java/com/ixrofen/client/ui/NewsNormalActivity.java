/*
 * Opens one news item from intent extras and hosts it in a NewsInfoFragment, passing along the
 * NewsVO and an optional MessageVO. When the isShare extra is true, a title-bar share button sends
 * a link-type share to ShareActivity that uses elite_info_id as its id. parseIntent must run
 * first, because the share setup and the fragment both read the fields it fills.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;

public class NewsNormalActivity extends AiFaBaseActivity {

	private NewsInfoFragment infoFragment;
	private NewsVO newsVO;
	private int elite_info_id;
	private MessageVO messageVO;
	private boolean isShare;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseIntent();
		if(isShare){
			getTitleBar().getRightImage().setImageResource(R.drawable.share);
			getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click does nothing while StaticConstant.appSetResult is null.
					if(StaticConstant.appSetResult != null){
						Intent intent = new Intent(NewsNormalActivity.this,ShareActivity.class);
						UMShareManager.ShareData shareData = new UMShareManager.ShareData();
						shareData.setShareType(UMShareManager.ShareType.ShareType_Link);
						shareData.setTitle(newsVO.getHeading());
						shareData.setContent(newsVO.getSubheading());
						shareData.setAvatar(newsVO.getIcon());
						shareData.setId(elite_info_id);
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", shareData);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			});
		}
		
		infoFragment = new NewsInfoFragment();
		infoFragment.setNewsVO(newsVO);
		infoFragment.setMessageVO(messageVO);
		setFragmentView(infoFragment);
	}
	private void parseIntent() {
		if(getIntent().getExtras() != null){
			newsVO = (NewsVO)getIntent().getExtras().getSerializable("NewsVO");

			if(getIntent().getExtras().getSerializable("messagevo") != null){
				messageVO = (MessageVO)getIntent().getExtras().getSerializable("messagevo");
			}
		}
		// Defaults to -1 when the extra is missing.
		elite_info_id = getIntent().getIntExtra("elite_info_id",-1);
		isShare = getIntent().getBooleanExtra("isShare", false);
		// The subheading becomes the title only when it is non-empty.
		if(newsVO !=null && !StrUtil.isEmpty(newsVO.getSubheading())){
			getTitleBar().setTitleBarText(newsVO.getSubheading());
		}
	}

	
}
