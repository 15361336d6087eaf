/*
 * Receives Umeng push callbacks and turns custom push payloads into status-bar notifications;
 * tapping one broadcasts an intent with the action aifa_client.notification.CLICK. onMessage
 * unwraps the message body and reads a numeric type from the nested custom_content object. It then
 * hands the payload to parseLink or parseMessage, which pack type-specific extras into a broadcast
 * PendingIntent and pass it to showNotification and then sendNotification. The
 * NotificationManager, AudioManager, Vibrator and Ringtone are cached in instance fields on first
 * use, and sendNotification relies on the manager that showNotification fills in. Message-type
 * pushes also call viberateAndPlayTone, which follows the chat SDK's notification settings and
 * allows at most one alert per second.
 */
package com.ixrofen.client.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixrofen.client.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilJsonParse;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承UmengBaseIntentService，处理友盟推送消息的回调
 */
public class MyUmengPushIntentService extends UmengBaseIntentService {
	private static final String TAG = MyUmengPushIntentService.class.getName();

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		// The audio and vibrator services are fetched here, on the first message, because
		// viberateAndPlayTone uses these fields without fetching them itself.
		if (audioManager == null)
			audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
		if (vibrator == null)
			vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
		// 更新提醒信息
		StaticConstant.getInstance().updateUserRemind();
		try {
			// The body extra is the whole push as JSON; its custom field is itself a JSON string
			// that carries the app's payload.
			String message = intent.getStringExtra("body");
			UMessage msg = new UMessage(new JSONObject(message));
			String customStr = msg.custom;
			Log.d(TAG, "message=" + message); // 消息体的内容
			Log.d(TAG, "custom=" + msg.custom); // 自定义消息的内容

			// Pushes without custom content are only logged and raise no notification.
			if (!TextUtils.isEmpty(customStr)) {
				try {
					JSONObject messageJson = new JSONObject(customStr);

					JSONObject jsonObject = messageJson
							.getJSONObject("custom_content");
					// The type is read from custom_content inside the custom payload, while title
					// and description are later read from the top level of that same payload.
					int type = UtilJsonParse.getInt(jsonObject,
							"type");
					// Type 1 goes to parseLink, and 3, 5, 6 and 19 go to parseMessage with their
					// own type. Any other value, for example 7, goes to parseMessage as type 0, so
					// all unknown types share request code 0 and carry no id extra.
					if (type == 1) {
						parseLink(context, type, messageJson, msg);
					}
					else if (type == 3) {
						parseMessage(context, type, messageJson, msg);
					}
					else if (type == 5) {
						// 咨询回复
						parseMessage(context, type, messageJson, msg);
					} else if (type == 6) {
						parseMessage(context, type, messageJson, msg);
					}
					else if (type == 19) {
						parseMessage(context, type, messageJson, msg);
					}
					else {// 1：连接类型，3：推送律师类型，5：咨询回复
						parseMessage(context, 0, messageJson, msg);
					}
				} catch (Exception e) {
					// Errors in the custom payload, such as a missing custom_content object, are
					// printed here so they do not reach the outer handler.
					System.err.println(e.toString());
				}
			}
		} catch (Exception e) {
			// Reached when the body extra is missing or is not valid JSON.
			Log.e(TAG, e.getMessage());
		}
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		super.onRegistered(context, registrationId);
		// The token is read back from the registrar rather than taken from the registrationId
		// argument; an empty result leaves any earlier AppData.UMENG_TOKEN in place.
		String device_token = UmengRegistrar.getRegistrationId(this);
		if (!StrUtil.isEmpty(device_token)) {
			AppData.UMENG_TOKEN = device_token;
		}
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		super.onUnregistered(context, registrationId);

	}

	/**
	 * Appends a line of the form HH-mm-ss: content to the shared PushUtils.logStringCache, adding
	 * a newline first only when the cache already has text.
	 */
	private void updateContent(Context context, String content) {
		Log.d(TAG, "updateContent");
		String logText = "" + PushUtils.logStringCache;

		if (!logText.equals("")) {
			logText += "\n";
		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH-mm-ss");
		logText += sDateFormat.format(new java.util.Date()) + ": ";
		logText += content;

		PushUtils.logStringCache = logText;

		new Intent();
	}

	/**
	 * Builds the notification for link pushes; the intent carries the type, the link from
	 * custom_content and the raw push JSON under EXTRA_KEY_MSG. Unlike parseMessage, it plays no
	 * sound or vibration.
	 */
	private void parseLink(Context context, int type, JSONObject jsonObject,
			UMessage msg) {
		try {
			String title = UtilJsonParse.getString(jsonObject, "title");
			String message = UtilJsonParse.getString(jsonObject,
					"description");
			JSONObject typeObject = jsonObject
					.getJSONObject("custom_content");

			Intent intent = new Intent();
			if (msg != null)
				intent.putExtra("EXTRA_KEY_MSG", msg.getRaw().toString());
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			bundle.putInt("text", 123);
			bundle.putString("link", UtilJsonParse.getString(typeObject,
					"link"));
			intent.putExtras(bundle);
			intent.setAction("aifa_client.notification.CLICK");

			// The type is the request code, so under FLAG_UPDATE_CURRENT a newer push of the same
			// type reuses that PendingIntent and replaces its extras, while different types keep
			// separate ones.
			PendingIntent pendingintent = PendingIntent.getBroadcast(context, type,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			showNotification(context, type, pendingintent, title, message);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies content from custom_content and, by type, lawyer_id for type 3 or question_id for
	 * type 5 as strings; types 0, 6 and 19 carry only type and content.
	 */
	private void parseMessage(Context context, int type, JSONObject jsonObject,
			UMessage msg) {
		try {
			String title = UtilJsonParse.getString(jsonObject, "title");
			String message = UtilJsonParse.getString(jsonObject,
					"description");
			JSONObject typeObject = jsonObject
					.getJSONObject("custom_content");
			System.out.println(typeObject.toString());
			Intent intent = new Intent();
			if (msg != null)
				intent.putExtra("EXTRA_KEY_MSG", msg.getRaw().toString());
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);

			bundle.putString("content",
					UtilJsonParse.getString(typeObject, "content"));

			if (type == 3)
				bundle.putString("lawyer_id",
						UtilJsonParse.getString(typeObject, "lawyer_id"));
			else if (type == 5)
				bundle.putString("question_id",
						UtilJsonParse.getString(typeObject, "question_id"));

			intent.putExtras(bundle);

			intent.setAction("aifa_client.notification.CLICK");

			PendingIntent pendingintent = PendingIntent.getBroadcast(context, type,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			showNotification(context, type, pendingintent, title, message);
			// Sound and vibration come after the notification is posted and follow their own
			// settings and throttle.
			viberateAndPlayTone();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a notification like parseMessage but stores lawyer_id as an int, and it does not
	 * vibrate or play a tone.
	 */
	private void parseLawyer(Context context, int type, JSONObject jsonObject,
							 UMessage msg) {
		try {
			String title = UtilJsonParse.getString(jsonObject, "title");
			String message = UtilJsonParse.getString(jsonObject,
					"description");
			JSONObject typeObject = jsonObject.getJSONObject("custom_content");
			Intent intent = new Intent();
			if (msg != null)
				intent.putExtra("EXTRA_KEY_MSG", msg.getRaw().toString());
			Bundle bundle = new Bundle();
			bundle.putInt("type", type);
			bundle.putInt("lawyer_id", UtilJsonParse.getInt(typeObject,
					"lawyer_id"));

			intent.putExtras(bundle);

			intent.setAction("aifa_client.notification.CLICK");
			PendingIntent pendingintent = PendingIntent.getBroadcast(context, type,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			showNotification(context, type, pendingintent, title, message);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds a notification like parseLink but also puts the title into the extras.
	 */
	private void parseNews(Context context, int type, JSONObject jsonObject,
			UMessage msg) {
		try {
			String title = UtilJsonParse.getString(jsonObject, "title");
			String message = UtilJsonParse.getString(jsonObject,
					"description");
			JSONObject typeObject = jsonObject
					.getJSONObject("custom_content");
			Intent intent = new Intent();
			if (msg != null)
				intent.putExtra("EXTRA_KEY_MSG", msg.getRaw().toString());
			Bundle bundle = new Bundle();
			bundle.putString("title", title);
			bundle.putInt("type", type);
			bundle.putString("link", UtilJsonParse.getString(typeObject,
					"link"));
			intent.putExtras(bundle);

			intent.setAction("aifa_client.notification.CLICK");
			PendingIntent pendingintent = PendingIntent.getBroadcast(context, type,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);

			showNotification(context, type, pendingintent, title, message);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private NotificationManager manager;
	/**
	 * Fixed notification IDs: background pushes all reuse notifyID, so each new one replaces the
	 * previous one in the status bar instead of stacking.
	 */
	protected static int notifyID = 0x155;
	protected static int foregroundNotifyID = 0x16d;

	/**
	 * 显示通知栏
	 */
	private void showNotification(Context context, int type,
			PendingIntent pendingintent, String title, String message) {
		// The manager is cached here, and sendNotification uses it without checking it, so
		// notifications must go through this method.
		if (manager == null) {
			manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		RemoteViews smallRemoteViews = new RemoteViews(context.getPackageName(),
				R.layout.aifa_notification_push);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		smallRemoteViews.setTextViewText(R.id.notification_baidupush_title, title);
		smallRemoteViews.setTextViewText(R.id.notification_baidupush_time, str);
		smallRemoteViews.setTextViewText(R.id.notification_baidupush_message,
				message);

		// Foreground state only selects how sendNotification posts the notification; title,
		// message and intent are the same either way.
		if (!EasyUtils.isAppRunningForeground(context)) {

			EMLog.d(TAG, "app is running in backgroud");
			sendNotification(pendingintent, title, message, false);

		} else {
			sendNotification(pendingintent, title, message, true);
		}
	}

	protected AudioManager audioManager;
	protected Vibrator vibrator;

	/**
	 * Alerts only when the chat SDK's message notification setting is on and at least 1000 ms have
	 * passed since the last attempt; vibration and sound are then each gated by their own setting.
	 */
	public void viberateAndPlayTone() {
		HXSDKModel model = HXSDKHelper.getInstance().getModel();
		if (!model.getSettingMsgNotification()) {
			return;
		}

		if (System.currentTimeMillis() - lastNotifiyTime < 1000) {
			// 避免短时间内多次播放提示音
			return;
		}
		try {
			// The time is stamped before the silent-mode check, so a call in silent mode also
			// starts a new one-second window. For example, calls at 0 ms and 600 ms give one
			// alert, and a call at 1200 ms gives another.
			lastNotifiyTime = System.currentTimeMillis();

			// 判断是否处于静音模式
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
				EMLog.e(TAG, "in slient mode now");
				return;
			}
			// Vibration pattern: wait 0 ms, vibrate 180 ms, pause 80 ms, vibrate 120 ms; repeat
			// index -1 plays it once.
			long[] pattern = { 0, 180, 80, 120 };
			if (model.getSettingMsgVibrate()) {
				vibrator.vibrate(pattern, -1);
			}

			if (model.getSettingMsgSound()) {
				// The ringtone is looked up once and kept in the field; if the default
				// notification sound cannot be resolved, this call returns and the next call tries
				// again.
				if (ringtone == null) {
					Uri notificationUri = RingtoneManager
							.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					ringtone = RingtoneManager.getRingtone(
							getApplicationContext(), notificationUri);
					if (ringtone == null) {
						EMLog.d(TAG, "cant find ringtone at:"
								+ notificationUri.getPath());
						return;
					}
				}

				// A tone still playing from an earlier alert is not restarted.
				if (!ringtone.isPlaying()) {
					String vendor = Build.MANUFACTURER;

					ringtone.play();
					// on samsung devices, stop the ringtone after 3s if it
					// is still playing
					if (vendor != null && vendor.toLowerCase().contains("samsung")) {
						Thread ctlThread = new Thread() {
							public void run() {
								try {
									Thread.sleep(3000);
									if (ringtone.isPlaying()) {
										ringtone.stop();
									}
								} catch (Exception e) {
								}
							}
						};
						ctlThread.run();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Time in milliseconds of the last alert attempt; it starts at 0, so the first call is never
	 * throttled.
	 */
	protected long lastNotifiyTime;
	Ringtone ringtone = null;

	protected NotificationManager notificationManager = null;

	public Notification notification;

	/**
	 * send notification
	 */
	protected void sendNotification(PendingIntent pendingIntent, String title,
			String content, boolean isForeground) {
		try {

			PackageManager pm = this.getPackageManager();
			String appname = (String) pm
					.getApplicationLabel(this.getApplicationInfo());
			String packageName = getApplication().getPackageName();
			// The small icon is the application's own icon, and auto-cancel removes the
			// notification when the user taps it.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					getApplicationContext())
					// 设置图标
					.setSmallIcon(getApplicationInfo().icon)
					// 设置通知时间(默认使用系统时间)
					.setWhen(System.currentTimeMillis())
					// 点击后取消
					.setAutoCancel(true);

			mBuilder.setContentTitle(title);
			mBuilder.setTicker(content);
			mBuilder.setContentText(content);
			mBuilder.setContentIntent(pendingIntent);
			Notification notification = mBuilder.build();
			// In the foreground the notification is posted and at once cancelled under its own ID,
			// so it does not stay in the status bar; in the background it stays under notifyID.
			if (isForeground) {
				manager.notify(foregroundNotifyID, notification);
				manager.cancel(foregroundNotifyID);
			} else {
				manager.notify(notifyID, notification);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
