// Stand-in for Alibaba IM's IMNotification: the settings of new-message notifications, overridden by the app.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;

public class IMNotification {

    public IMNotification(Pointcut pointcut) {
    }

    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        return false;
    }

    public boolean needVibrator(YWConversation conversation, YWMessage message) {
        return true;
    }

    public boolean needSound(YWConversation conversation, YWMessage message) {
        return true;
    }

    /** Text of the notification; null keeps the IM's own. */
    public CharSequence getNotificationTips(YWConversation conversation, YWMessage message,
            int totalUnReadMessageCount, IMSmilyCache cache) {
        return null;
    }

    /** Intent started by tapping the notification; null keeps the IM's own. */
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message,
            int totalUnReadMessageCount) {
        return null;
    }

    public int getNotificationIconResID() {
        return 0;
    }

    public String getAppName() {
        return null;
    }

    public int getNotificationSoundResId() {
        return 0;
    }

    public String getTicker(YWConversation conversation, YWMessage message, int totalUnReadMessageCount) {
        return null;
    }
}
