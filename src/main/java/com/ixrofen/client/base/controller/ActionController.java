package com.ixrofen.client.base.controller;

import android.content.Context;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.IResultListener;
import com.ixrofen.client.base.manager.BaseAbstractManager;
import com.ixrofen.client.constant.StaticConstant;

/**
 * Runs one request through a manager: the listener hears onStart, the param gets the device and
 * user info, then a new instance of the manager class executes it (the manager answers the
 * listener on the main thread).
 */
public class ActionController {

    public static void postDate(AiFabaseFragment fragment, Class<? extends BaseAbstractManager> managerClass,
                                BaseParam param, IResultListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        if (param != null) {
            Context context = fragment != null && fragment.mContext != null ? fragment.mContext
                    : AiFaApplication.getInstance().getApplicationContext();
            param.setBaseInfo(StaticConstant.getBaseInfo(context));
        }
        BaseAbstractManager manager;
        try {
            manager = managerClass.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("cannot create " + managerClass.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + managerClass.getName(), e);
        }
        manager.execute(fragment, param, listener);
    }
}
