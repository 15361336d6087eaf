// Stand-in for the Easemob demo's HXSDKHelper: gives access to the chat settings model.
package com.easemob.applib.controller;

import com.easemob.applib.model.HXSDKModel;

public class HXSDKHelper {

    private static final HXSDKHelper INSTANCE = new HXSDKHelper();
    private final HXSDKModel model = new HXSDKModel();

    private HXSDKHelper() {
    }

    public static HXSDKHelper getInstance() {
        return INSTANCE;
    }

    public HXSDKModel getModel() {
        return model;
    }
}
