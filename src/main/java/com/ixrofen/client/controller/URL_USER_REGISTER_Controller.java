/*
 * Submits a registration request and reacts to its outcome. regist hands the parameters, the
 * URL_USER_REGISTER class and a RegistListener to ActionController.postDate. The listener then
 * drives the RegisterFragment held in registerAction. On success it shows the result, refreshes
 * user info and logs into IM through StaticConstant, unless the status code is referrer_not_found.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserRegisterParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.manager.URL_USER_REGISTER;
import com.ixrofen.client.ui.RegisterFragment;

/**
 * 提交注册Controller
 */
public class URL_USER_REGISTER_Controller {

    private RegisterFragment registerAction;
    public URL_USER_REGISTER_Controller(RegisterFragment registerAction) {
        this.registerAction = registerAction;
    }

    public void regist(UserRegisterParam userRegisterParam) {
        ActionController.postDate(registerAction, URL_USER_REGISTER.class, userRegisterParam, new RegistListener(registerAction));
    }

    private class RegistListener extends BaseResultListener {
        public RegistListener(AiFabaseFragment action) {
            super(action);
        }


        @Override
        public void onStart() {
            registerAction.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object obj) {
            // The cast assumes this endpoint delivers a UserResult; any other result type throws
            // ClassCastException here.
            UserResult userResult= (UserResult)obj;
            // With status referrer_not_found nothing below runs, including super.onSuccess, so the
            // fragment is not updated and no IM login follows.
            if(!"referrer_not_found".equals(userResult.getStatusCode())) {
                registerAction.showUI(userResult);
                super.onSuccess(obj);
                StaticConstant.getInstance().updateUserInfo();
                StaticConstant.loginIM();
            }

        }

        @Override
        public void onFailure(String error) {
            super.onFailure(error);
        }
    }
}
