/*
 * Logs the user out by posting a BaseParam to URL_USER_LOGIN_OUT through ActionController for any
 * AiFabaseFragment. The listener shows the fragment's progress dialog when the request starts and
 * passes the BaseResult to showUI on success, each ahead of the superclass callback.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_USER_LOGIN_OUT;

public class URL_USER_LOGIN_OUT_Controller {
    private AiFabaseFragment aifabaseFragment;

    public URL_USER_LOGIN_OUT_Controller(AiFabaseFragment aifabaseFragment) {
        this.aifabaseFragment = aifabaseFragment;
    }

    public void loginOut(BaseParam param) {
        ActionController.postDate(aifabaseFragment, URL_USER_LOGIN_OUT.class, param, new LogingOutListener(aifabaseFragment));
    }

    private class LogingOutListener extends BaseResultListener {
        public LogingOutListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            aifabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            // No StaticConstant state is changed here; the response is only handed to the
            // fragment.
            aifabaseFragment.showUI((BaseResult) object);
            super.onSuccess(object);
        }
    }

}
