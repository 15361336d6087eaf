// Stand-in for Alibaba IM's IMChattingPageUI: the look of the chat screen, overridden by the app.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.conversation.YWConversation;

import java.util.List;

public class IMChattingPageUI {

    public IMChattingPageUI(Pointcut pointcut) {
    }

    /** Title bar of the chat screen; null keeps the IM's own. */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater,
            YWConversation conversation) {
        return null;
    }

    public boolean needHideChattingReplyBar(YWConversation conversation) {
        return false;
    }

    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conversation,
            List<YWInputViewPlugin> plugins) {
        return plugins;
    }

    public void onResume(Fragment fragment, YWConversation conversation) {
    }

    public void onDestory() {
    }
}
