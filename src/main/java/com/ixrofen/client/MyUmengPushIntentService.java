/*
 * Turns an incoming Umeng push into a local system notification. onMessage reads the "body" extra
 * as JSON and reports a click for it. It then picks a handler from custom_content.type; parseLink
 * and parseMessage pack the payload into an "aifa_client.notification.CLICK" broadcast
 * PendingIntent, and showNotification posts it through sendNotification. Only the parseMessage
 * path also calls viberateAndPlayTone, which respects the user's notification, vibrate and sound
 * settings and a one-second throttle. The audio and vibrator services are fetched lazily in
 * onMessage, and the NotificationManager is fetched lazily in showNotification; the later steps
 * rely on both having been set first.
 */
package com.ixrofen.client;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.push.PushUtils;
import com.ixrofen.client.utils.UtilJsonParse;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息处理服务
 *
 */
public class MyUmengPushIntentService extends UmengMessageService {
    private static final String TAG = MyUmengPushIntentService.class
            .getName();
    // 通知ID
    protected static int notifyID = 341;
    /**
     * Used instead of notifyID while the app is in the foreground, so at most one foreground and
     * one background push notification are visible at a time.
     */
    protected static int foregroundNotifyID = 365;
    /**
     * Filled by showNotification on first use and read by sendNotification, which therefore must
     * not run before showNotification has set it.
     */
    private NotificationManager manager;

    // 声音
    protected AudioManager audioManager;
    // 振动
    protected Vibrator vibrator;
    public Notification notification;

    /**
     * Time in milliseconds of the last sound or vibration; viberateAndPlayTone compares against it
     * to skip alerts closer than 1000 ms apart.
     */
    protected long lastNotifiyTime;

    /**
     * Notification提醒
     */
    Ringtone ringtone = null;
    /**
     * Holds the cached notification ringtone, created on the first sound alert and reused so that
     * a still-playing tone is not restarted.
     */
    protected NotificationManager notificationManager = null;

    /**
     * 处理收到的推送消息
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        // audioManager and vibrator are fetched here, before any handler runs, because
        // viberateAndPlayTone dereferences both without checking them.
        if (audioManager == null)
            audioManager = (AudioManager) this
                    .getSystemService(Context.AUDIO_SERVICE);
        if (vibrator == null)
            vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        StaticConstant.getInstance().updateUserRemind();
        try {
            String message = intent.getStringExtra("body");
            // A body that is missing or is not valid JSON throws here; the outer catch logs it,
            // and no notification is shown.
            UMessage entity = new UMessage(new JSONObject(message));
            String custom = entity.custom;
            //一、点击统计
            UTrack.getInstance(this.getApplicationContext()).trackMsgClick(entity);
            Log.d(TAG, "message=" + message); //消息体
            Log.d(TAG, "custom=" + entity.custom);
            // Pushes with no custom payload are tracked but produce no notification.
            if (!TextUtils.isEmpty(custom)) {
                try {
                    JSONObject jObject =  new JSONObject(custom);
                    // getJSONObject throws JSONException when custom_content is absent; the inner
                    // catch prints it to stderr, and nothing is shown.
                    int type = UtilJsonParse.getInt(jObject.getJSONObject("custom_content"), "type");
                    // Type 1 builds a link notification; types 3, 5, 6, 9, 14, 19, 26 and 27 keep
                    // their number; any other value is passed to parseMessage as 0, so the click
                    // receiver sees type 0 for unknown pushes.
                    if(type == 1){
                        parseLink(context, type, jObject, entity);
                    }else if(type == 3){
                        parseMessage(context, type, jObject, entity);
                    }else if(type == 5){
                        parseMessage(context, type, jObject, entity);
                    }else if(type == 6){
                        parseMessage(context, type, jObject, entity);
                    }else if(type == 9){
                        parseMessage(context, type, jObject,entity);
                    }else if(type == 14){
                        parseMessage(context, type, jObject, entity);
                    }else if(type == 19){
                        parseMessage(context, type, jObject, entity);
                    }else if(type == 26){
                        parseMessage(context, type, jObject, entity);
                    }else if(type == 27){
                        parseMessage(context, type, jObject, entity);
                    }else{
                        parseMessage(context, 0,jObject, entity);
                    }
                }catch(Exception e){
                    System.err.println(e.toString());
                }
            }
        } catch (Exception e) {
            // Log.e needs a non-null message, so an exception with no message text is logged as
            // the text "null".
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Appends a timestamped line to PushUtils.logStringCache, with a newline separator only when
     * the cache already holds text. Example: a cache of "a" and content "b" at 09:05:07 gives
     * "a\n09-05-07: b".
     */
    private void updateContent(Context context, String content) {
        Log.d(TAG, "updateContent");
        String logText = "" + PushUtils.logStringCache;

        if (!logText.equals("")) {
            logText += "\n";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
        logText += sdf.format(new Date()) + ": ";
        PushUtils.logStringCache = logText + content;

        Intent intent = new Intent();
    }

    /**
     * Builds a click broadcast that carries the raw message, the type and custom_content.link. It
     * shows the notification without vibration or a sound.
     */
    private void parseLink(Context context, int type, JSONObject jObject, UMessage msg){
        try {
            String title = UtilJsonParse.getString(jObject, "title");
            String ticker = UtilJsonParse.getString(jObject,"description");
            JSONObject custom_content = jObject.getJSONObject("custom_content");
            Intent it = new Intent();
            if(msg != null){
                it.putExtra("EXTRA_KEY_MSG",msg.getRaw().toString()); //将完整的原始消息字符串回传给应用。
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("text",123);
            String link = UtilJsonParse.getString(custom_content, "link");
            bundle.putString("link", link);
            it.putExtras(bundle);
            it.setAction("aifa_client.notification.CLICK");
            // The request code is the type, and FLAG_UPDATE_CURRENT is set, so a later push of the
            // same type overwrites the extras of the earlier pending intent. Tapping an older
            // notification of that type then delivers the newest payload.
            PendingIntent pi = PendingIntent.getBroadcast(context, type,
                    it, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(context, type, pi, title, ticker);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by every non-link type. Besides the raw message, type and content, it adds lawyer_id
     * for type 3 and question_id for type 5, and it then triggers vibration and sound.
     */
    private void parseMessage(Context context, int type, JSONObject jObject, UMessage msg) {
        try {
            String title = UtilJsonParse.getString(jObject, "title");
            String ticker = UtilJsonParse.getString(jObject,"description");
            JSONObject custom_content = jObject.getJSONObject("custom_content");
            System.out.println(custom_content.toString());
            Intent it = new Intent();
            if(msg != null){
                it.putExtra("EXTRA_KEY_MSG",msg.getRaw().toString()); //将完整的原始消息字符串回传给应用。
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("content",UtilJsonParse.getString(custom_content, "content"));
            // Only types 3 and 5 carry an ID, as strings, which the click receiver reads by these
            // keys.
            if(type == 3){
                bundle.putString("lawyer_id", UtilJsonParse.getString(custom_content, "lawyer_id"));
            }else if(type == 5){
                bundle.putString("question_id", UtilJsonParse.getString(custom_content, "question_id"));
            }
            it.putExtras(bundle);
            it.setAction("aifa_client.notification.CLICK");
            PendingIntent pi = PendingIntent.getBroadcast(context, type,
                    it, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(context, type, pi, title, ticker);
            // Runs after the notification is posted, so settings that block sound or vibration
            // still leave the notification visible.
            viberateAndPlayTone();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like parseLink, but lawyer_id is put as an int rather than a string, so a receiver must read
     * it with getInt.
     */
    private void parseLawyer(Context context, int type, JSONObject jObject, UMessage msg){
        try {
            String title = UtilJsonParse.getString(jObject, "title");
            String ticker = UtilJsonParse.getString(jObject,"description");
            JSONObject custom_content = jObject.getJSONObject("custom_content");
            Intent it = new Intent();
            if(msg != null){
                it.putExtra("EXTRA_KEY_MSG",msg.getRaw().toString()); //将完整的原始消息字符串回传给应用。
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("lawyer_id", UtilJsonParse.getInt(custom_content, "lawyer_id"));
            it.putExtras(bundle);
            it.setAction("aifa_client.notification.CLICK");
            PendingIntent pi = PendingIntent.getBroadcast(context, type,
                    it, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(context, type, pi, title, ticker);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts title, type and link into the click broadcast and posts it without sound or vibration.
     */
    private void parseNews(Context context, int type, JSONObject jObject, UMessage msg){
        try {
            String title = UtilJsonParse.getString(jObject, "title");
            String ticker = UtilJsonParse.getString(jObject,"description");
            JSONObject custom_content = jObject.getJSONObject("custom_content");

            Intent it = new Intent();
            if(msg != null){
                it.putExtra("EXTRA_KEY_MSG",msg.getRaw().toString()); //将完整的原始消息字符串回传给应用。
            }
            Bundle bundle = new Bundle();
            String str_link = UtilJsonParse.getString(custom_content, "link");
            bundle.putString("title", title);
            bundle.putInt("type", type);
            bundle.putString("link", str_link);
            it.putExtras(bundle);
            it.setAction("aifa_client.notification.CLICK");
            PendingIntent pi = PendingIntent.getBroadcast(context, type,
                    it, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(context, type, pi, title, ticker);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily obtains the NotificationManager that sendNotification uses. It then chooses the
     * foreground or background notification ID by whether the app is currently in the foreground.
     */
    private void showNotification(Context context, int type, PendingIntent pi, String title, String ticker){
        if (manager == null) {
            manager = (NotificationManager) context
                    .getSystemService(NOTIFICATION_SERVICE);
        }
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.aifa_notification_push);
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy年MM月dd日 HH:mm:ss ");
        String currentTime = sdf.format(new Date(System
                .currentTimeMillis()));
        views.setTextViewText(R.id.notification_baidupush_title, title);
        views.setTextViewText(R.id.notification_baidupush_time, currentTime);
        views.setTextViewText(R.id.notification_baidupush_message,ticker);
        if (!EasyUtils.isAppRunningForeground(context)) {
            EMLog.d(TAG, "app is running in backgroud");
            sendNotification(pi, title, ticker, false);
        }else{
            sendNotification(pi, title, ticker, true);
        }
    }

    /**
     * 手机震动和声音提示
     */
    public void viberateAndPlayTone() {
        // Three user settings from the chat SDK model gate this method in turn: message
        // notification as a whole, then vibration, then sound.
        HXSDKModel model = HXSDKHelper.getInstance().getModel();
        if(!model.getSettingMsgNotification()){
            return;
        }
        // Example: an alert at 10,000 ms followed by one at 10,600 ms gives a difference of 600 <
        // 1000, so the second is silent.
        if (System.currentTimeMillis() - lastNotifiyTime < 1000) {
            // received new messages within 1 second, skip play ringtone
            return;
        }

        try {
            // The timestamp is updated before the silent-mode check, so a message skipped in
            // silent mode still starts a new one-second window.
            lastNotifiyTime = System.currentTimeMillis();

            // 判断是否处于静音模式
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                EMLog.e(TAG, "in slient mode now");
                return;
            }

            if(model.getSettingMsgVibrate()){
                // Per Vibrator.vibrate(long[], int): wait 0 ms, vibrate 180 ms, pause 80 ms,
                // vibrate 120 ms; a repeat index of -1 plays the pattern once.
                long[] pattern = new long[] { 0, 180, 80, 120 };
                vibrator.vibrate(pattern, -1);
            }

            if(model.getSettingMsgSound()){
                // If no default notification ringtone can be resolved, the method returns, and the
                // next sound alert tries again because ringtone stays null.
                if (ringtone == null) {
                    Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone = RingtoneManager.getRingtone(getApplicationContext(), notificationUri);
                    if (ringtone == null) {
                        EMLog.d(TAG, "cant find ringtone at:" + notificationUri.getPath());
                        return;
                    }
                }

                // A tone that is still playing from an earlier alert is left alone rather than
                // restarted.
                if (!ringtone.isPlaying()) {
                    String vendor = Build.MANUFACTURER;

                    ringtone.play();
                    // on samsung devices, stop the ringtone after 3s if it is still playing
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
     * 发送通知栏信息
     *
     * @param title
     * @param summary
     */
    protected void sendNotification(PendingIntent pi ,String title, String summary, boolean isForeground) {
        try {
            // A failure anywhere in building or posting, including a null manager, is caught and
            // printed, so a push never crashes the service.
            String appName = (String) this.getPackageManager().getApplicationLabel(this.getApplicationInfo());
            String packageName = this.getApplication().getPackageName();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);
            // 设置通知标题
            builder.setContentTitle(title);
            // 设置通知内容
            builder.setTicker(summary);
            builder.setContentText(summary);
            builder.setContentIntent(pi);

            Notification n = builder.build();

            if(isForeground) {
                this.manager.notify(foregroundNotifyID, n);
            }else{
                this.manager.notify(notifyID, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
