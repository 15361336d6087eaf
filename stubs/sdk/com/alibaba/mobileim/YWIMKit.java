// Stand-in for Alibaba IM's YWIMKit: there is no IM server here, so it knows no conversations or contacts and sets no profile callbacks.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactManager;
import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;

public class YWIMKit {

    private boolean enableNotification = true;

    /** Whether new messages raise notifications. */
    public void setEnableNotification(boolean enable) {
        enableNotification = enable;
    }

    public IYWConversationService getConversationService() {
        return new IYWConversationService() {
            @Override
            public YWConversation getConversationByConversationId(String conversationId) {
                return null;
            }
        };
    }

    public IYWContactService getContactService() {
        return new IYWContactService() {
            @Override
            public IYWContact getContactProfileInfo(String userId, String appKey) {
                return null;
            }
        };
    }

    /** The app's cross-app profile lookup; none is set. */
    public IYWCrossContactProfileCallback getCrossProfileCallback() {
        return null;
    }

    /** The app's profile lookup; none is set. */
    public IYWContactProfileCallback getProfileCallback() {
        return null;
    }

    public YWIMCore getIMCore() {
        return new YWIMCore() {
            @Override
            public IYWContactManager getContactManager() {
                return new IYWContactManager() {
                    @Override
                    public IYWContact getWXIMContact(String userId) {
                        return null;
                    }
                };
            }
        };
    }
}
