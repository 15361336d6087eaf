/*
 * Posts an UpdateMessageParam to the URL_UPDATE_MESSAGE request through ActionController and
 * reports the response to any AiFabaseFragment. The listener opens the fragment's progress dialog
 * on start and gives the result, cast to BaseResult, to showUI on success; both steps run before
 * the superclass callback.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.UpdateMessageParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_MESSAGE;

public class URL_UPDATE_MESSAGE_Controller {
    private AiFabaseFragment fragment;

    public URL_UPDATE_MESSAGE_Controller(AiFabaseFragment fragment) {
        this.fragment = fragment;
    }

    public void updateMessage(UpdateMessageParam param) {
        ActionController.postDate(fragment, URL_UPDATE_MESSAGE.class, param, new UpdateMessageParamListener(fragment));
    }

    private class UpdateMessageParamListener extends BaseResultListener {
        public UpdateMessageParamListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            fragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            // The cast throws ClassCastException if the success object is not a BaseResult.
            fragment.showUI((BaseResult) object);
            super.onSuccess(object);
        }

        @Override
        public void onFailure(String error) {
            // Adds nothing of its own; failure handling is left wholly to BaseResultListener.
            super.onFailure(error);
        }
    }
}
