/*
 * Keeps app settings for Wi-Fi prompts, first launch, Wi-Fi-only download, auto cache, auto buy,
 * push, night push, timer and the skipped app update, and stores them through
 * UtilSharedPreferences. getInstance creates one shared object on its first call and loads the
 * stored values into its fields. Every setter updates its field and writes the same key to
 * preferences. The getters for Wi-Fi prompt, first launch, Wi-Fi-only download and auto cache
 * reread preferences on each call. The others return the field as it stood after loading and any
 * later setter calls.
 */
package com.ixrofen.client.constant;

import android.content.Context;

import com.ixrofen.client.utils.UtilSharedPreferences;

/**
 * 设置
 * 
 * 
 */
public class SettingInfo {
	private static SettingInfo instance;
	private Context context;
	private boolean isWifiRemind = false; // wifi提示
	private boolean first = true; // 是否是第一次
	private boolean onlyWifi_Download = false; // 仅wifi下载
	private boolean autoCache = false; // 自动缓存
	private boolean autoBuy = false; // 自动购买
	private boolean acceptPush = true; // 接收推送
	private boolean acceptPushAtNight = false; // 夜间接收推送
	private boolean timerStart = false;
	private String ignoreAppUpdate = "1.0.0";

	/**
	 * The fields keep their initial values until getInstance fills them, so an object built
	 * directly does not load stored settings.
	 */
	public SettingInfo(Context context) {
		this.context = context;
	}

	/**
	 * Only the context from the first call is kept, and later calls return the same object
	 * whatever context they pass.
	 */
	public static SettingInfo getInstance(Context context) {
		if (instance == null) {
			instance = new SettingInfo(context);
			instance.first = UtilSharedPreferences.getInstance(
					context).getBoolean("First");
			instance.onlyWifi_Download = UtilSharedPreferences
					.getInstance(context).getBoolean(
							"OnlyWifi_Download");
			instance.autoCache = UtilSharedPreferences.getInstance(
					context).getBoolean("AutoCache");
			instance.autoBuy = UtilSharedPreferences
					.getInstance(context).getBoolean("AutoBuy");
			// Push acceptance is the only flag loaded here with an explicit true fallback.
			instance.acceptPush = UtilSharedPreferences.getInstance(
					context).getBoolean("AcceptPush", true);
			instance.acceptPushAtNight = UtilSharedPreferences
					.getInstance(context)
					.getBoolean("AcceptPushAtNight");
			instance.timerStart = UtilSharedPreferences
					.getInstance(context).getBoolean("TimerStart");
			// The initial "1.0.0" is always replaced here, by the stored value or by the fallback
			// passed in.
			instance.ignoreAppUpdate = UtilSharedPreferences
					.getInstance(context).getString(
							"ignoreAppUpdate", "");
		}
		return instance;
	}

	/**
	 * Reads preferences on every call with a true fallback instead of returning the field.
	 */
	public boolean isWifiRemind() {
		return UtilSharedPreferences.getInstance(context).getBoolean(
				"isWifiRemind", true);
	}

	public void setisWifiRemind(boolean isWifiRemind) {
		this.isWifiRemind = isWifiRemind;
		UtilSharedPreferences.getInstance(context).setBoolean("isWifiRemind",
				isWifiRemind);
	}

	/**
	 * Reads preferences with a true fallback, so a missing key counts as first launch.
	 */
	public boolean isFirst() {
		return UtilSharedPreferences.getInstance(context).getBoolean("First",
				true);
	}

	public void setFirst(boolean first) {
		this.first = first;
		UtilSharedPreferences.getInstance(context).setBoolean("First", first);
	}

	public boolean isOnlyWifi_Download() {
		return UtilSharedPreferences.getInstance(context).getBoolean(
				"OnlyWifi_Download", false);
	}

	public void setOnlyWifi_Download(boolean onlyWifi_Download) {
		this.onlyWifi_Download = onlyWifi_Download;
		UtilSharedPreferences.getInstance(context).setBoolean(
				"OnlyWifi_Download", onlyWifi_Download);
	}

	public boolean isAutoCache() {
		return UtilSharedPreferences.getInstance(context).getBoolean(
				"AutoCache", false);
	}

	public void setAutoCache(boolean autoCache) {
		this.autoCache = autoCache;
		UtilSharedPreferences.getInstance(context).setBoolean("AutoCache",
				autoCache);
	}

	/**
	 * Returns the cached field without rereading preferences, as the getters below do as well.
	 */
	public boolean isAutoBuy() {
		return autoBuy;
	}

	public void setAutoBuy(boolean autoBuy) {
		this.autoBuy = autoBuy;
		UtilSharedPreferences.getInstance(context).setBoolean("AutoBuy",
				autoBuy);
	}

	public boolean isAcceptPush() {
		return acceptPush;
	}

	public void setAcceptPush(boolean acceptPush) {
		this.acceptPush = acceptPush;
		UtilSharedPreferences.getInstance(context).setBoolean("AcceptPush",
				acceptPush);
	}

	public boolean isAcceptPushAtNight() {
		return acceptPushAtNight;
	}

	public void setAcceptPushAtNight(boolean acceptPushAtNight) {
		this.acceptPushAtNight = acceptPushAtNight;
		UtilSharedPreferences.getInstance(context).setBoolean(
				"AcceptPushAtNight", acceptPushAtNight);
	}

	public boolean isTimerStart() {
		return timerStart;
	}

	public void setTimerStart(boolean timerStart) {
		this.timerStart = timerStart;
		UtilSharedPreferences.getInstance(context).setBoolean("TimerStart",
				timerStart);
	}

	public String getIgnoreAppUpdate() {
		return ignoreAppUpdate;
	}

	/**
	 * Writes both the field and the preference, so the value survives the next getInstance load.
	 */
	public void setIgnoreAppUpdate(String ignoreAppUpdate) {
		this.ignoreAppUpdate = ignoreAppUpdate;
		UtilSharedPreferences.getInstance(context).setString(
				"ignoreAppUpdate", ignoreAppUpdate);
	}

}
