// Stand-in for Easemob chat 2.x's EMChat: reports whether a chat user is logged in through EMChatManager.
package com.easemob.chat;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private EMChat() {
    }

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
