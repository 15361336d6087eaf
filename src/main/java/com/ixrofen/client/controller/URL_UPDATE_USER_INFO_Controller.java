/*
 * Posts an UpdateUserParam to the URL_UPDATE_USER_INFO request through ActionController for a
 * given AiFabaseFragment. The listener shows the progress dialog when the request starts and, on
 * success, casts the response to UserResult for the fragment's showUI before the superclass
 * callback; failures are handled only by BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.user.UpdateUserParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_USER_INFO;

public class URL_UPDATE_USER_INFO_Controller {

    private AiFabaseFragment fabaseFragment;

    public URL_UPDATE_USER_INFO_Controller(AiFabaseFragment fabaseFragment) {
        this.fabaseFragment = fabaseFragment;
    }


    public void updateUserInfo(UpdateUserParam param) {
        ActionController.postDate(fabaseFragment, URL_UPDATE_USER_INFO.class, param, new UserListener(fabaseFragment));
    }

    private class UserListener extends BaseResultListener {

        public UserListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            fabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            // A success object that is not a UserResult makes this cast throw.
            fabaseFragment.showUI((UserResult) object);
            super.onSuccess(object);
        }
    }
}
