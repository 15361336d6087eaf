// Stand-in for the Easemob demo's HXSDKModel: the user's chat alert settings, all on.
package com.easemob.applib.model;

public class HXSDKModel {

    /** Whether new messages raise an alert at all. */
    public boolean getSettingMsgNotification() {
        return true;
    }

    public boolean getSettingMsgVibrate() {
        return true;
    }

    public boolean getSettingMsgSound() {
        return true;
    }
}
