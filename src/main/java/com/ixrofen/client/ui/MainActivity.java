package com.ixrofen.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.base.listener.BaiduLocationListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.ixrofen.client.push.AiFaNotificationReceiver;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BaseTitleBar;
import com.ixrofen.client.view.dialog.CallDialog;
import com.ixrofen.client.view.dialog.ExitDialog;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SLog;

import java.util.HashMap;
import java.util.List;

/**
 * 类名称：MainActivity<br>
 * 类描述：主页面，包括首页和个人中心<br>
 */
public class MainActivity extends AiFaBaseActivity implements
		BaiduLocationListener {

	public  static boolean CODE_EXTERNAL_STATE = true;
	public static boolean CODE_CAMERA_STATE = true;
	public static boolean CODE_LOCATION_STATE = true;
	public static boolean CODE_PHONE_STATE = true;
	public final static int CODE_EXTERNAL = 4;
	public final static int CODE_CAMERA = 1;
	public final static int CODE_LOCATION = 3;
	public final static int CODE_PHONE = 2;
	private CityAdapter cityAdapter;
	private ProvinceAdapter provinceAdapter;
	private PopupWindow popupWindow;
	private ParseProvinceXML parseProvinceXML;
	private String provinceName;
	private String cityName;
	private int defaultProvincePosition;
	private int defaultCityPosition;
	private String fin_city;
	private String fin_province;

	public static String cutout_province;
	public static String city;

	private String[] newProvinceArrs;
	private String[] provincearrs;
	private String[] cityarrs;
	private HashMap<String, String[]> mNewCitisDatasMap;
	private int left1 = 0;
	private int right1 = 0;
	int area_sign = 0;
	private BaiDuLocationPoint baiDuLocationPoint;
	@ViewInject(R.id.image_main)
	private ImageView image_main;
	@ViewInject(R.id.image_news)
	private ImageView image_news;
	@ViewInject(R.id.image_find_lawyer)
	private ImageView image_find_lawyer;
	@ViewInject(R.id.image_find)
	private ImageView image_find;
	@ViewInject(R.id.image_me)
	private ImageView image_me;
	
	// 当前选中的标签索引
	private int pageIndex = 0;
	
	@ViewInject(R.id.mainfragment_menu_main)
	private LinearLayout menuMainLayout;
	@ViewInject(R.id.mainfragment_menu_information)
	private LinearLayout menuInformationLayout;
	@ViewInject(R.id.mainfragment_menu_find_lawyer)
	private LinearLayout menuFindLawyerLayout;
	@ViewInject(R.id.mainfragment_menu_find)
	private LinearLayout menuFindLayout;
	@ViewInject(R.id.mainfragment_menu_mine)
	private RelativeLayout menuMineLayout;

	@ViewInject(R.id.pot_me)
	private TextView pot_me;

	private ExitDialog exitDialog;

	/**
	 * 底部导航标签控制
	 */
	@ViewInject(R.id.tabhost)
	private FragmentTabHost mTabHost;
	private FragmentManager fragmentManager;

	/**
	 * 五个底部按钮对应class
	 */
	private final Class<?>[] fragments = {MainHomeFragment.class,

			MainNewsFragmentNew.class, INeedLawyerFragment.class,
			MainFindFragmentNew.class,

			MainMineFragment.class };

	private String substrint_provincename = "";

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// 自动登录
		String userLogin = SharedPreferencesUtils.getString(AiFaApplication
				.getInstance().getApplicationContext(),
				"sp_user_info_result",
				"sp_user_info_result");
		// The stored value equals the key only when nothing was saved, because the key is also
		// passed as the default; an empty value is skipped too, so only a real saved login is
		// parsed.
		if (!userLogin.equals("sp_user_info_result")
				&& !StrUtil.isEmpty(userLogin)) {
			UserResult userResult = UtilGsonTransform.fromJson(userLogin,
					UserResult.class);
			// A parsed result without user info is treated as logged out; the session and IM login
			// are restored only when both are present.
			if (userResult != null && userResult.getUserInfo() != null) {
				StaticConstant.setUserInfoResult(userResult, true);
				StaticConstant.loginIM();
			}
		}

		AiFaApplication.getInstance().setLocationListener(this);

		// sendEmptyMessageAtTime takes an absolute uptime, so 200 here is a moment long past and
		// message 6 is handled as soon as the main looper is free, not after 200 ms.
		baseHandler.sendEmptyMessageAtTime(6, 200);

		// Marks the app as in the foreground for the notification receiver; onDestroy and myExit
		// reset it to false.
		AiFaNotificationReceiver.appIsOpen = true;
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		// 开启推送服务
		mPushAgent.enable(new IUmengCallback() {

			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(String errorCode, String errorMessage) {
			}
		});
		// 获取友盟Token
		String umengTokenTmp = PushAgent.getInstance(this).getRegistrationId();
		// The registration id can still be empty right after enable, so an earlier
		// AppData.UMENG_TOKEN is kept instead of being cleared.
		if (!StrUtil.isEmpty(umengTokenTmp)) {
			AppData.UMENG_TOKEN = umengTokenTmp;
		}


		// 初始化页面
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.aifa_mainfragment_layout, null);
		
		// The content view is built before injection so that ViewUtils can resolve the annotated
		// fields inside it; initView relies on those fields, so it must run after inject.
		initCountentView(contentView);
		ViewUtils.inject(this, contentView);
		initView();
		parseTransmitIntent();
		UMShareManager.getInstance().initShareConfig(
				getApplicationContext(), this);
		
		//注册广播
		IntentFilter filter = new IntentFilter();
		filter.addAction("home.update.message");
		// Any "home.update.message" broadcast refreshes the badges; this receiver must be
		// unregistered in onDestroy, as it is there.
		registerReceiver(broadcastReceiver, filter);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

	/**
	 * 描述：初始化定位.
	 */
	private void InitLocation() {
		// The options object is built but never handed to a location client, so these settings
		// take effect only where it is passed on.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Both LoginActivity flags are only checked and logged here; nothing in this activity
		// resets them.
		if(RegisterActivity.leftimgback == 1)
		{
			System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaa");
		}
		if(RegisterActivity.callback == 1)
		{
			System.out.println("bbbbbbbbbbbbbbbbbbbbbbbbb");
		}
		// The "me" badge shows only for a logged-in user with unread new messages; the check
		// repeats on every resume because login state and counts can change while another screen
		// is on top.
		StaticConstant.getInstance().updateUserRemind();
		if (StaticConstant.getUserInfoResult() == null
				|| StaticConstant.getUserInfoResult().getUserInfo() == null) {
			pot_me.setVisibility(View.GONE);
		} else {
			if (UtilGlobalData.getInstance().getUnreadNewMessageNum() > 0) {
				pot_me.setVisibility(View.VISIBLE);
			} else {
				pot_me.setVisibility(View.GONE);
			}
		}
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
		AiFaNotificationReceiver.appIsOpen = false;
		// Clears the listener set in onCreate so the application no longer calls back into a
		// destroyed activity.
		AiFaApplication.getInstance().setLocationListener(null);
		unregisterReceiver(broadcastReceiver);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never finishes this activity: it sends the user to the home screen, or, while a
		// forced app update is pending, does nothing. Either way the key is consumed by returning
		// true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AiFaApplication.getInstance().is_must_update_app) {
				
			} else {
			Intent i= new Intent();
			i.setAction(Intent.ACTION_MAIN);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addCategory(Intent.CATEGORY_HOME);
			startActivity(i);
			
		}
			return true;
			
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void initAtivityLayout() {
		super.initAtivityLayout();

	}

	@Override
	public BaseTitleBar getTitleBar() {
		return super.getTitleBar();
	}

	@Override
	public void initLayout() {
		super.initLayout();
	}

	private void initView() {
		fragmentManager = getSupportFragmentManager();
		fragmentManager
				.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
					@Override
					public void onBackStackChanged() {
						seeFragmentList();
					}
				});
		// Tabs are tagged "0" to "4" in the order of the fragments array, and the setCurrentTab
		// indexes in the to*Page methods depend on that order.
		mTabHost.setup(this, fragmentManager, R.id.mainfragment_realtabcontent);
		int size = fragments.length;
		for (int i = 0; i < size; ++i) {
			TabHost.TabSpec tab = mTabHost.newTabSpec("" + i).setIndicator("" + i);
			mTabHost.addTab(tab, fragments[i], null);
		}

		// Selects the alternate icon set only when the switch holds exactly 2018; any other value
		// uses the standard icons.
		if (StaticConstant.year_icon_switch == 2018) {
			image_main.setImageResource(R.drawable.select_main_home_newyear);
			image_news.setImageResource(R.drawable.select_main_news_newyear);
			image_find_lawyer
					.setImageResource(R.drawable.select_main_lawyer_newyear);
			image_find.setImageResource(R.drawable.select_main_find_newyear);
			image_me.setImageResource(R.drawable.select_main_me_newyear);
		   
		} else {
			image_main.setImageResource(R.drawable.select_main_home);
			image_news.setImageResource(R.drawable.select_main_news);
			image_find_lawyer.setImageResource(R.drawable.select_main_lawyer);
			image_find.setImageResource(R.drawable.select_main_find);
			image_me.setImageResource(R.drawable.select_main_me);
		}

		// pageIndex starts at 0, so the first screen is the home tab; an index outside 0 to 4
		// selects no tab.
		switch (pageIndex) {
			case 0 :
				toHomePage(menuMainLayout);
				break;
			case 1 :
				toNewsPage(menuInformationLayout);
				break;
			case 2 :
				toFindLawyerPage(menuFindLawyerLayout);
				break;
			case 3 :
				toFindPage(menuFindLayout);
				break;
			case 4 :
				toMinePage(menuMineLayout);
				break;
			default :
				break;
		}
	}

	/**
	 * Logs every fragment the manager holds, nulls included, each time the back stack changes.
	 */
	private void seeFragmentList() {
		List<Fragment> list = fragmentManager.getFragments();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) != null) {
				System.err.println("第" + i + "个fragment："
						+ list.get(i).getClass().getName());
			} else {
				System.err.println("第" + i + "个fragment：" + "null");
			}
		}
	}

	/**
	 * 描述：切换到首页.
	 * 
	 * @param view
	 *            the view
	 */
	@OnClick(R.id.mainfragment_menu_main)
	private void toHomePage(View view) {
		mTabHost.setCurrentTab(0);
		updateMenuStatus(0);
		pageIndex = 0;
		updateNewPoint();
	}

	/**
	 * 描述：切换到资讯.
	 * 
	 * @param view
	 *            the view
	 */
	@OnClick(R.id.mainfragment_menu_information)
	private void toNewsPage(View view) {
		mTabHost.setCurrentTab(1);
		updateMenuStatus(1);
		pageIndex = 1;
		updateNewPoint();
		UtilUMStat.eventStat(this, UtilUMStat.EventType.EVENT_ENTER_NEWS_HOME, null);
	}

	/**
	 * 描述：切换到找律师
	 * 
	 * @param view
	 *            the view
	 */
	@OnClick(R.id.mainfragment_menu_find_lawyer)
	private void toFindLawyerPage(View view) {
		mTabHost.setCurrentTab(2);
		updateMenuStatus(2);
		pageIndex = 2;
		updateNewPoint();
		UtilUMStat.eventStat(this, UtilUMStat.EventType.EVENT_ENTER_DISCOVER_HOME, null);
	}

	/**
	 * 描述：切换到发现.
	 * 
	 * @param view
	 *            the view
	 */
	@OnClick(R.id.mainfragment_menu_find)
	private void toFindPage(View view) {
		mTabHost.setCurrentTab(3);
		updateMenuStatus(3);
		pageIndex = 3;
		updateNewPoint();
		UtilUMStat.eventStat(this, UtilUMStat.EventType.EVENT_ENTER_DISCOVER_HOME, null);
	}

	/**
	 * 描述：切换到我的.
	 * 
	 * @param view
	 *            the view
	 */
	@OnClick(R.id.mainfragment_menu_mine)
	private void toMinePage(View view) {
		mTabHost.setCurrentTab(4);
		updateMenuStatus(4);
		pageIndex = 4;
		updateNewPoint();
	}
	
	/**
	 * Each case resets the title bar pieces that another tab may have changed, such as images,
	 * listeners and visibility, since the same title bar is shared across all tabs.
	 */
	private void updateMenuStatus(int pageIndex) {
		switch (pageIndex) {
		case 4:
			getTitleBar().setTitleBarText("我的");
			getTitleBar().getLl_center_search().setVisibility(View.GONE);
			getTitleBar().getLl_center_search().setOnClickListener(null);
			menuMainLayout.setSelected(false);
			menuInformationLayout.setSelected(false);
			menuFindLawyerLayout.setSelected(false);
			menuFindLayout.setSelected(false);
			menuMineLayout.setSelected(true);
			// Resource id 0 clears the image that the home tab set.
			getTitleBar().getImgRight2().setImageResource(0);
			getTitleBar().getImgRight2().setOnClickListener(null);
			getTitleBar().getLeftText().setVisibility(View.INVISIBLE);
			getTitleBar().getInfo_pot().setVisibility(View.INVISIBLE);
			getTitleBar().getLeftImage().setVisibility(View.VISIBLE);
			getTitleBar().getDianhuaImage().setVisibility(View.INVISIBLE);
			getTitleBar().getLeftImage().setImageResource(R.drawable.share);
			getTitleBar().getLeftImage().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent2 = new Intent(MainActivity.this,
									ShareActivity.class);
							UMShareManager.ShareData data = new UMShareManager.ShareData();
							data.setShareType(UMShareManager.ShareType.ShareType_APP);
							Bundle bundle = new Bundle();
							bundle.putSerializable("data", data);
							intent2.putExtras(bundle);
							startActivity(intent2);
							UtilUMStat.eventStat(MainActivity.this, UtilUMStat.EventType.EVENT_CLICK_BTN_SHARE_APP, null);
						}
					});
			getTitleBar().getImgRight1().setImageResource(R.drawable.icon_setting);
			getTitleBar().getRightLayout().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainActivity.this,SettinActivity.class));
				}
			});
			StaticConstant.getInstance().updateUserRemind();
			break;
		case 3:
			getTitleBar().setTitleBarText("发现");
			getTitleBar().getLl_center_search().setVisibility(View.GONE);
			getTitleBar().getLl_center_search().setOnClickListener(null);
			menuMainLayout.setSelected(false);
			menuInformationLayout.setSelected(false);
			menuFindLawyerLayout.setSelected(false);
			menuFindLayout.setSelected(true);
			menuMineLayout.setSelected(false);
			getTitleBar().getImgRight1().setImageResource(0);
			getTitleBar().getRightImage().setOnClickListener(null);
			getTitleBar().getImgRight2().setImageResource(0);
			getTitleBar().getImgRight2().setOnClickListener(null);
			getTitleBar().getRightText().setVisibility(View.GONE);
			getTitleBar().getLeftImage().setVisibility(View.INVISIBLE);
			getTitleBar().getLeftText().setVisibility(View.INVISIBLE);
			getTitleBar().getDianhuaImage().setVisibility(View.INVISIBLE);
			getTitleBar().getInfo_pot().setVisibility(View.INVISIBLE);
			getTitleBar().getRightLayout().setOnClickListener(null);
			StaticConstant.getInstance().updateUserRemind();
			break;
		case 2:
			getTitleBar().setTitleBarText("找律师");
			getTitleBar().getLl_center_search().setVisibility(View.GONE);
			getTitleBar().getLl_center_search().setOnClickListener(null);
			getTitleBar().getImgRight2().setImageResource(0);
			getTitleBar().getImgRight2().setOnClickListener(null);
			menuMainLayout.setSelected(false);
			menuInformationLayout.setSelected(false);
			menuFindLawyerLayout.setSelected(true);
			menuFindLayout.setSelected(false);
			menuMineLayout.setSelected(false);
			getTitleBar().getImgRight1().setImageResource(R.drawable.icon_wenshu_search);
			getTitleBar().getRightLayout().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent searchlawyerintent = new Intent();
					searchlawyerintent.setClass(MainActivity.this,SearchLawyerActivity2.class);
					startActivity(searchlawyerintent);
					overridePendingTransition(R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);	
				}
			});
			getTitleBar().getRightImage().setOnClickListener(null);			
			getTitleBar().getRightText().setVisibility(View.GONE);
			getTitleBar().getLeftImage().setVisibility(View.INVISIBLE);
			getTitleBar().getLeftText().setVisibility(View.INVISIBLE);
			getTitleBar().getDianhuaImage().setVisibility(View.INVISIBLE);
			getTitleBar().getInfo_pot().setVisibility(View.INVISIBLE);
			StaticConstant.getInstance().updateUserRemind();
			break;
		case 1:
			getTitleBar().setTitleBarText("资讯");
			getTitleBar().getLl_center_search().setVisibility(View.GONE);
			getTitleBar().getLl_center_search().setOnClickListener(null);
			menuMainLayout.setSelected(false);
			menuInformationLayout.setSelected(true);
			menuFindLawyerLayout.setSelected(false);
			menuFindLayout.setSelected(false);
			menuMineLayout.setSelected(false);
			getTitleBar().getImgRight1().setImageResource(0);
			getTitleBar().getRightImage().setOnClickListener(null);
			getTitleBar().getImgRight2().setImageResource(0);
			getTitleBar().getImgRight2().setOnClickListener(null);
			getTitleBar().getRightText().setVisibility(View.GONE);
			getTitleBar().getLeftImage().setVisibility(View.INVISIBLE);
			getTitleBar().getLeftText().setVisibility(View.INVISIBLE);
			getTitleBar().getDianhuaImage().setVisibility(View.INVISIBLE);
			getTitleBar().getInfo_pot().setVisibility(View.INVISIBLE);
			getTitleBar().getRightLayout().setOnClickListener(null);
			StaticConstant.getInstance().updateUserRemind();
			break;
		case 0:
			getTitleBar().getLeftImage().setVisibility(View.INVISIBLE);
			getTitleBar().getDianhuaImage().setVisibility(View.VISIBLE);
			getTitleBar().getDianhuaImage().setImageResource(R.drawable.icon_kefu);
			// The home tab is the only one that shows the coupon and message-center buttons, and
			// its listeners are replaced each time the tab is selected.
			getTitleBar().getImgRight1().setImageResource(R.drawable.infor_warn);
			getTitleBar().getImgRight2().setImageResource(R.drawable.shouye_icon_youhuiquan);

			getTitleBar().getImgRight2().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The coupon centre opens only when isLoging() returns true.
					if (isLoging()) {
					toOtherActivity(CouponCenterActivity.class, null);
					}
				}
			});
			
		
			
			// Runs before pageIndex is set to 0 by toHomePage, so the message-centre count may
			// follow the previous tab; toHomePage calls updateNewPoint again afterwards.
			updateNewPoint();
			getTitleBar().setTitleBarText("");
			getTitleBar().getLl_center_search().setVisibility(View.VISIBLE);
			getTitleBar().getLl_center_search().setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent=new Intent(MainActivity.this,HomeSearchActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.aifa_push_right_in,
									R.anim.aifa_push_no_anim);	
						}
					});

			menuMainLayout.setSelected(true);
			menuInformationLayout.setSelected(false);
			menuFindLawyerLayout.setSelected(false);
			menuFindLayout.setSelected(false);
			menuMineLayout.setSelected(false);
			getTitleBar().getDianhuaImage().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							CallDialog callDialog = new CallDialog(
									MainActivity.this);
							callDialog.show();
						}
					});

			getTitleBar().getRightLayout().setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// A null user result sends the user to registration; otherwise the
							// message centre opens. The event is recorded in both cases.
							if (StaticConstant.getUserInfoResult() == null) {
								Toast.makeText(MainActivity.this, "请注册/登录",
										Toast.LENGTH_LONG).show();
								Intent registerintent = new Intent(
										MainActivity.this, RegisterActivity.class);
								
								startActivity(registerintent);
								overridePendingTransition(R.anim.aifa_push_right_in,
										R.anim.aifa_push_no_anim);
							} else {
								Intent intent = new Intent();
								intent.setClass(MainActivity.this,
										InfoCenterActivity.class);
								startActivity(intent);
								overridePendingTransition(R.anim.aifa_push_right_in,
										R.anim.aifa_push_no_anim);
							}
							UtilUMStat.eventStat(MainActivity.this, UtilUMStat.EventType.EVENT_ENTER_MESSAGE_CENTER, null);
							
						}
					});
			getTitleBar().getRightText().setVisibility(View.GONE);

			StaticConstant.getInstance().updateUserRemind();
			break;

		default:
			break;
		}
	}


	
	private void myExit() {
		AiFaNotificationReceiver.appIsOpen = false;
		// Kills the process outright, so lifecycle callbacks such as onDestroy do not run; the
		// foreground flag is therefore cleared first.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	private void parseTransmitIntent() {
		Bundle data = getIntent().getExtras();
		if (data != null) {
			boolean isPush = data.getBoolean("isPush",
					false);
			if (isPush) {
			}
		}
	}

	@Override
	public void onBaiduLocation(BaiDuLocationPoint point) {
		baiDuLocationPoint = point;
	}

	/**
	 * The "me" badge is hidden on the "me" tab itself. The title-bar count, which shows the number
	 * of unread message-centre items, appears only on the home tab for a logged-in user.
	 */
	private void updateNewPoint() {
		if (pageIndex == 4) {
			pot_me.setVisibility(View.GONE);
		} else {
			if (StaticConstant.getUserInfoResult() == null
					|| StaticConstant.getUserInfoResult().getUserInfo() == null) {
				pot_me.setVisibility(View.GONE);
			} else {
				if (UtilGlobalData.getInstance().getUnreadNewMessageNum() > 0) {
					pot_me.setVisibility(View.VISIBLE);
				} else {
					pot_me.setVisibility(View.GONE);
				}
			}
		}

		if (pageIndex == 0) {
			if (StaticConstant.getUserInfoResult() == null
					|| StaticConstant.getUserInfoResult().getUserInfo() == null) {
				// With no user logged in on the home tab, only pot_me is hidden here; the
				// title-bar count keeps whatever visibility it had before.
				pot_me.setVisibility(View.GONE);
			} else {
				if (UtilGlobalData.getInstance().getUnreadMessageCenterNum() > 0) {
					getTitleBar().getInfo_pot().setVisibility(View.VISIBLE);
					getTitleBar().getInfo_pot().setText("" + UtilGlobalData.getInstance().getUnreadMessageCenterNum());
				} else {
					getTitleBar().getInfo_pot().setVisibility(View.GONE);
				}
			}
		} else {
			getTitleBar().getInfo_pot().setVisibility(View.GONE);
		}
	}

	/**
	 * 描述：查找当前定位在列表中的位置.
	 * 
	 * @param cityCodes
	 *            the city codes
	 * @return the int
	 */
	private int showLocalAllPosition(String[] cityCodes) {
		// Returns the index of the first entry matching the located province, or else the district
		// for municipalities (zhixiashi == 1) or the city. It returns 0 when nothing matches or
		// the input is null, so the first entry doubles as the fallback. For {"A","B"} with
		// province "B", the result is 1.
		String province = AiFaApplication.province;
		if (cityCodes != null) {
			if (province != null) {
				for (int i = 0; i < cityCodes.length; i++) {
					String cityCode = cityCodes[i];
					if (province.equals(cityCode)) {
						return i;
					} else {
						if (AiFaApplication.zhixiashi == 1) {
							// The district or city may be null even when province is set, and that
							// would throw here.
							if (AiFaApplication.district.equals(cityCodes[i])) {
								return i;
							}
						} else {
							if (AiFaApplication.city.equals(cityCode)) {
								return i;
							}
						}

					}
				}
			}
		}
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the share SDK so that third-party login and share callbacks can
		// complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		SLog.debug("resultonActivityResult");
	}
	
	
	private BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			updateNewPoint();
		}
	};
	public void  getData()
	{
		
	}
	
	/**
	 * Message 6 is the one sent in onCreate; any other what value is ignored.
	 */
	public Handler baseHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 6:
				getData();
				break;
			}
		};
	};
	
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			SLog.debug("platform" + platform);
			Toast.makeText(MainActivity.this,
					platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(MainActivity.this,
					platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
			if (t != null) {
				SLog.debug("throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(MainActivity.this,
					platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	


}
