/*
 * getNewsList passes the param to ActionController.postDate along with the URL_GET_NEWS_LIST
 * manager class and a listener bound to the fragment. The fragment then receives the outcome
 * through showUI.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_NEWS_LIST;
import com.ixrofen.client.ui.MainNewsFragment;

/**
 * 获取新闻列表 控制器
 */
public class URL_GET_NEWS_LIST_Controller {

    private MainNewsFragment fragment;

    public URL_GET_NEWS_LIST_Controller(MainNewsFragment fragment) {
        this.fragment = fragment;
    }

    public void getNewsList(BaseParam param) {
        // A new listener is made for each call. postDate calls its onStart first, fills param's
        // base info when param is not null, then creates and runs the manager.
        ActionController.postDate(fragment, URL_GET_NEWS_LIST.class, param, new NewsListListener(fragment));
    }

    /**
     * Success shows the list; failure shows a toast and lets the list stop refreshing.
     */
    private class NewsListListener extends BaseResultListener {

        public NewsListListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onSuccess(Object result) {
            // The cast throws ClassCastException if the manager reports success with another type.
            // showUI runs before the base onSuccess here, whereas on failure the order is
            // reversed.
            fragment.showUI((NewsListResult) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            super.onFailure(errorMsg);
            // On failure showUI receives null, so showUI has to handle a null result.
            fragment.showUI((NewsListResult) null);
        }
    }
}
