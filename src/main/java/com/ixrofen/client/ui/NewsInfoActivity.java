/*
 * Hosts a news detail fragment and gives it the news item, origin, category name and message read
 * from the launching intent. parseIntent fills the fields that onCreate passes to the fragment's
 * setters; onNewIntent parses again, passes the new values and reloads through getData. The title
 * bar's right area starts sharing in the fragment. Both the back arrow and the back key choose
 * between finishing and opening WelcomeActivity, depending on whether the app was already open.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.push.AiFaNotificationReceiver;
import com.ixrofen.client.utils.StrUtil;
import com.umeng.socialize.UMShareAPI;

public class NewsInfoActivity extends AiFaBaseActivity {
	private NewsVO tempVo = null;

	private NewsInfoFragmentNew infoFragment;
	private MessageVO messageVO;
	/**
	 * Starts empty, so that without a from extra onCreate shows the share icon.
	 */
	private String from="";

	private String newsType;
	private String open_top;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseIntent();
		infoFragment=new NewsInfoFragmentNew();
		infoFragment.setNewsVO(tempVo);
		infoFragment.setFrom(from);
		infoFragment.setNewsType(newsType);
		infoFragment.setMessageVO(messageVO);
		// The share icon is set only when no origin was given, but the click handler on the right
		// layout is attached either way.
		if(StrUtil.isEmpty(from)){
			ImageView rightImageView=getTitleBar().getRightImage();
			rightImageView.setImageResource(R.drawable.zixunxiangqing_icon_fenxiang);
		}
		getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				infoFragment.share();
			}
		});
		setFragmentView(infoFragment);
		getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If the app was not open and the intent carried open_top, the welcome screen is
				// started before finishing; if it was not open and the flag is absent, the arrow
				// does nothing.
				if(!AiFaNotificationReceiver.appIsOpen){//应用没开启
					if(!StrUtil.isEmpty(open_top)&&"open_top".equals(open_top)){
						startActivity(new Intent(NewsInfoActivity.this, WelcomeActivity.class));
						finish();
					}
				}else{
					finish();
				}
			}
		});
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes parseIntent read the new intent's extras instead of those of the intent
		// that first started the activity.
		setIntent(intent);
		parseIntent();
		infoFragment.setNewsVO(tempVo);
		infoFragment.setFrom(from);
		infoFragment.setNewsType(newsType);
		infoFragment.setMessageVO(messageVO);
		infoFragment.getData();
	}
	
	private void parseIntent(){
		if (getIntent().getExtras() != null) {
			tempVo = (NewsVO) getIntent().getExtras().getSerializable("NewsVO");
			// Optional extras overwrite their fields only when present, so after onNewIntent a
			// missing extra keeps its earlier value.
			if(getIntent().getExtras().getSerializable("open_top")!=null){
				open_top=(String) getIntent().getExtras().getSerializable("open_top");
			}
			if(getIntent().getExtras().getSerializable("messagevo")!=null){
				messageVO=(MessageVO) getIntent().getExtras().getSerializable("messagevo");
			}
			if(getIntent().getExtras().getSerializable("from")!=null){
				from=getIntent().getExtras().getString("from");
			}
			newsType=getIntent().getExtras().getString("newsType", "");
		}
		getTitleBar().setTitleBarText("");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// While the comment keyboard is shown, back only hides the comment bar and returns
			// without reaching super.onKeyDown.
			if(infoFragment.keyboardIsShow()){
				infoFragment.rl_comment_bottom.setVisibility(View.GONE);
				return false;
			}else{
				if(!AiFaNotificationReceiver.appIsOpen){//应用没开启
					if(!StrUtil.isEmpty(open_top)&&"open_top".equals(open_top)){
						startActivity(new Intent(NewsInfoActivity.this, WelcomeActivity.class));
						finish();
					}
				}else{
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results on to the Umeng share API so that sharing started from this
		// screen can complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
