/*
 * Supplies the IM SDK's notification settings and the intent a notification opens. Sound and
 * vibration are kept in static fields shared by all instances. init loads them from
 * DemoSimpleKVStore once the IM kit exists, the setters overwrite them, and needSound and
 * needVibrator return them. The tap target depends on the static appIsOpen flag.
 */
package com.ixrofen.client.im.ali;

import android.content.Intent;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.ui.WelcomeActivity;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

/**
 * 自定义通知栏提醒，点击之后的动作
 */
public class NotificationInitSampleHelper extends IMNotification {
	/**
	 * Static, so a value set by init or through any instance applies to all of them.
	 */
	private static boolean mNeedQuiet;
	private static boolean mNeedVibrator = true;
	private static boolean mNeedSound = true;
	/** app是否正在运行 */
	public static boolean appIsOpen = false;

	public NotificationInitSampleHelper(Pointcut pointcut) {
		super(pointcut);
	}

	/**
	 * 开启通知提醒，并读取声音、震动设置
	 */
	public static void init() {
		YWIMKit mIMKit = StaticConstant.getInstance().getmIMKit();
		if (mIMKit != null) {
			mIMKit.setEnableNotification(true);
			// A stored value of 1 turns the option on and any other value turns it off. Without an
			// IM kit the defaults of true stay.
			mNeedSound = DemoSimpleKVStore.getNeedSound() == 1 ? true : false;
			mNeedVibrator = DemoSimpleKVStore.getNeedVibration() == 1 ? true : false;
		}
	}

	public void setNeedQuiet(boolean needQuiet) {
		mNeedQuiet = needQuiet;
	}

	public void setNeedVibrator(boolean needVibrator) {
		mNeedVibrator = needVibrator;
	}

	public void setNeedSound(boolean needSound) {
		mNeedSound = needSound;
	}

	@Override
	public boolean needQuiet(YWConversation conversation, YWMessage message) {
		// Always false; mNeedQuiet is not consulted.
		return false;
	}

	@Override
	public boolean needVibrator(YWConversation conversation, YWMessage message) {
		return mNeedVibrator;
	}

	@Override
	public boolean needSound(YWConversation conversation, YWMessage message) {
		return mNeedSound;
	}

	@Override
	public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int totalUnReadMessageCount,
			IMSmilyCache cache) {
		return null;
	}

	@Override
	public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message,
			int totalUnReadMessageCount) {
		Intent intent = null;
		// appIsOpen starts false, so until it is set true a tap opens WelcomeActivity in a new
		// task.
		if (!appIsOpen) {//APP没有运行的时候
			intent = new Intent(AiFaApplication
					.getInstance().getApplicationContext(), WelcomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {//正在运行的时候
			intent = new Intent(AiFaApplication
					.getInstance().getApplicationContext(), MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes the
			// activities above it instead of stacking another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}

		return intent;
	}

	@Override
	public int getNotificationIconResID() {
		return R.drawable.icon_logo_user_yonghuduan;
	}

	@Override
	public String getAppName() {
		return AiFaApplication.getInstance().getResources().getString(R.string.app_name);
	}

	@Override
	public int getNotificationSoundResId() {
		return 0;
	}

	@Override
	public String getTicker(YWConversation conversation, YWMessage message, int totalUnReadMessageCount) {
		return null;
	}

}
