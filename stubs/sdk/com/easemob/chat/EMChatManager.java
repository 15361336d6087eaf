// Stand-in for Easemob chat 2.x's EMChatManager: no chat server here, so login only records the user in this process.
package com.easemob.chat;

import com.easemob.EMCallBack;

public class EMChatManager {

    /** Error code given to login for a missing user name or password. */
    private static final int INVALID_USER_NAME_OR_PASSWORD = 202;
    private static final EMChatManager INSTANCE = new EMChatManager();
    private volatile String currentUser;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Logs user in locally and calls callback.onSuccess; an empty user or password calls onError instead. */
    public void login(String user, String password, EMCallBack callback) {
        if (user == null || user.length() == 0 || password == null || password.length() == 0) {
            if (callback != null) {
                callback.onError(INVALID_USER_NAME_OR_PASSWORD, "user name or password is empty");
            }
            return;
        }
        currentUser = user;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout() {
        currentUser = null;
    }

    /** Loads the stored conversations; none are kept here. */
    public void loadAllConversations() {
    }

    String getCurrentUser() {
        return currentUser;
    }
}
