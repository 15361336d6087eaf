/*
 * Fetches the FAQ list with a plain BaseParam through ActionController.postDate and delivers the
 * FaqResult to the fragment's showUI. The listener shows a progress dialog when the request
 * starts. It overrides no failure callbacks, so errors never reach showUI and are handled only by
 * BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.other.FaqResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_FAQ_LIST;

/**
 * 获取 FAQ 列表 控制器
 */
public class URL_GET_FAQ_LIST_Controller {
    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_FAQ_LIST_Controller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;

    }

    public void getFaQList(BaseParam param) {
        ActionController.postDate( aiFabaseFragment,URL_GET_FAQ_LIST.class, param, new FaQListListener(aiFabaseFragment));
    }

    private class FaQListListener extends BaseResultListener {
        public FaQListListener(AiFabaseFragment aiFabaseFragment) {
            super(aiFabaseFragment);
        }
        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast assumes a FaqResult; any other response type throws ClassCastException.
            aiFabaseFragment.showUI((FaqResult)result);
            super.onSuccess(result);
        }
    }
}
