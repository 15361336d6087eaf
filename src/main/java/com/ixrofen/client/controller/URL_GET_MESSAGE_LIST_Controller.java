/*
 * Fetches a message list with a MessageListParam through ActionController.postDate and passes the
 * MessageListResult to the fragment's showUI. The method getLawyerInfo is the one that posts
 * URL_GET_MESSAGE_LIST. The listener shows a progress dialog on start. Its onFailure override only
 * calls the base method, so a failed request produces no showUI call.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.message.MessageListParam;
import com.ixrofen.base.vo.message.MessageListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_MESSAGE_LIST;

/**
 * 获取消息列表 控制器
 */
public class URL_GET_MESSAGE_LIST_Controller {
    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_MESSAGE_LIST_Controller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;

    }

    public void getLawyerInfo(MessageListParam param) {
        ActionController.postDate( aiFabaseFragment,URL_GET_MESSAGE_LIST.class, param, new GetMessageListListener(aiFabaseFragment));
    }

    private class GetMessageListListener extends BaseResultListener {
        public GetMessageListListener(AiFabaseFragment aiFabaseFragment) {
            super(aiFabaseFragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast assumes a MessageListResult; another type throws ClassCastException before
            // super.onSuccess runs.
            aiFabaseFragment.showUI((MessageListResult)result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
        }
    }
}
