/*
 * Logs a user in by posting a UserLoginParam to URL_USER_LOGIN for a LoginFragment. On success the
 * listener shows the UserResult, runs the superclass callback, and only then refreshes user info
 * through StaticConstant and starts the IM login, so those two steps follow whatever
 * BaseResultListener does on success.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.manager.URL_USER_LOGIN;
import com.ixrofen.client.ui.LoginFragment;

public class URL_USER_LOGIN_Controller {
    private LoginFragment loginFragment;

    public URL_USER_LOGIN_Controller(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    public void login(UserLoginParam param) {
        ActionController.postDate(loginFragment, URL_USER_LOGIN.class, param, new LoginListener(loginFragment));
    }

    private class LoginListener extends BaseResultListener {
        public LoginListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            loginFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            loginFragment.showUI((UserResult) object);
            super.onSuccess(object);
            // Both StaticConstant calls run only on success; failure paths skip them.
            StaticConstant.getInstance().updateUserInfo();
            StaticConstant.loginIM();
        }
    }
}
