/*
 * Loads the notice list with a BaseParam through ActionController.postDate and gives the
 * NoticeListResult to the fragment's showUI. NoticeListListener shows no progress dialog on start
 * and only calls the base listener. It reports failure as a toast carrying the error message,
 * before the base onFailure runs.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.news.NoticeListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_NOTICE_LIST;

/**
 * 获取公告列表 控制器
 */
public class URL_GET_NOTICE_LIST_Controller {

    private AiFabaseFragment fragment;


    public URL_GET_NOTICE_LIST_Controller(AiFabaseFragment fragment) {
        this.fragment = fragment;
    }


    public void getNoticeList(BaseParam param){
        ActionController.postDate( fragment, URL_GET_NOTICE_LIST.class, param,new NoticeListListener(fragment));
    }


    private class NoticeListListener extends BaseResultListener{

        public NoticeListListener(AiFabaseFragment fragment) {
            super(fragment);
        }
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            fragment.showUI((NoticeListResult )result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            // Failure is reported as a toast instead of showUI(null), so showUI is not called when
            // a request fails.
            fragment.showToast(errorMsg);
            super.onFailure(errorMsg);
        }
    }
}
