/*
 * Runs the launch screen: when the task is only being brought to the front it finishes at once,
 * otherwise it shows a full-screen fragment with no title bar. Before that it restores the saved
 * user and logs in to IM, rebuilds the static URL map from the default address list, and stores
 * the push registration id. The launch extras go both to WelcomeFragment and, when welcomeHandler
 * gets message 1, to MainActivity, after which this screen finishes.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilSystemBar;
import com.ixrofen.client.view.BaseTitleBar;
import com.umeng.message.PushAgent;

public class WelcomeActivity extends AiFaBaseActivity {
	private WelcomeFragment welcomeFragment;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so any use during the base setup already sees false.
		systemBarColor = false;
		super.onCreate(savedInstanceState);
		// 已有任务被带到前台时直接结束本页面
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			// The return skips all the setup below, so the existing task keeps its state.
			finish();
			return;
		}
		AppData.URL_HASGET = false;

		getTitleBar().setVisibility(View.GONE);
		FrameLayout.LayoutParams llp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		llp.setMargins(0, 0, 0, 0);
		getContentLayout().setLayoutParams(llp);

		// 友盟消息推送服务
		initUmeng();
		// 获取接口地址列表
		initAPI();

		// An empty id leaves any earlier UMENG_TOKEN in place.
		String token = PushAgent.getInstance(this).getRegistrationId();
		if (!StrUtil.isEmpty(token)) {
			AppData.UMENG_TOKEN = token;
		}

		utilSystemBar = new UtilSystemBar();
		utilSystemBar.setTransparentBar(WelcomeActivity.this, 0, 0);
		welcomeFragment = new WelcomeFragment();
		// This needs welcomeFragment to exist, and it must run before setFragmentView so the
		// fragment gets its bundle first.
		getIntentPrama();
		setFragmentView(welcomeFragment);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private Handler welcomeHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				// 页面跳转
				Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
				if (toBundle != null) {
					intent.putExtras(toBundle);
				}
				startActivity(intent);
				// Finishing keeps Back from returning to this screen.
				finish();
			}
		}
	};

	private UtilSystemBar utilSystemBar;
	private Bundle toBundle;

	private void getIntentPrama() {
		if (getIntent().getExtras() != null) {
			toBundle = getIntent().getExtras();
			welcomeFragment.setBundle(toBundle);
		}
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (utilSystemBar != null) {
			utilSystemBar = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public BaseTitleBar getTitleBar() {
		return super.getTitleBar();
	}

	/**
	 * 读取储存的用户信息，并加载接口地址列表
	 */
	private void initAPI() {
		// 用户基本信息
		String userResultStr = SharedPreferencesUtils.getString(AiFaApplication.getInstance().getApplicationContext(), "sp_user_info_result", "sp_user_info_result");
		// The default value equals the key, so getting it back means nothing was stored; empty
		// strings are skipped too.
		if (!userResultStr.equals("sp_user_info_result") && !StrUtil.isEmpty(userResultStr)) {
			// 从Json字符串中获得其他参数
			UserResult userResultInfo = UtilGsonTransform.fromJson(userResultStr, UserResult.class);
			// The user is restored and the IM login runs only when the parsed JSON contains user
			// info.
			if (userResultInfo != null && userResultInfo.getUserInfo() != null) {
				StaticConstant.setUserInfoResult(userResultInfo, true);
				// IM登录
				StaticConstant.loginIM();
			}
		}

		// 接口地址列表
		ApiAddressResult UrlMapInfo = UtilGsonTransform.fromJson(AppData.URL_MAP_DEF, ApiAddressResult.class);
		if (UrlMapInfo != null && UrlMapInfo.getApiAddressList() != null) {
			// The existing map is reused and cleared, so no entries from an earlier launch
			// survive. When titles repeat, the later path wins. A null list leaves the map as it
			// was.
			if (StaticConstant.UrlMap == null) {
				StaticConstant.UrlMap = new ArrayMap<String, String>();
			} else {
				StaticConstant.UrlMap.clear();
			}
			for (int i = 0; i < UrlMapInfo.getApiAddressList().size(); i++) {
				ApiAddressVO apiAddressVO = UrlMapInfo.getApiAddressList().get(i);
				StaticConstant.UrlMap.put(apiAddressVO.getTitle(), apiAddressVO.getPath());
			}
		}
	}

	private void initUmeng() {
	}
}
