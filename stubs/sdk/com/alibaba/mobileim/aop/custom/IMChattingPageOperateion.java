// Stand-in for Alibaba IM's IMChattingPageOperateion: what the chat screen does on message actions, overridden by the app.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public class IMChattingPageOperateion {

    public IMChattingPageOperateion(Pointcut pointcut) {
    }

    /** True when the long click was handled. */
    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        return false;
    }

    /** True to play voice messages through the earpiece. */
    public boolean useInCallMode(Fragment fragment, YWMessage message) {
        return false;
    }

    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation,
            List<ReplyBarItem> replyBarItems) {
        return replyBarItems;
    }
}
