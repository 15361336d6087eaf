/*
 * Shows the news list and keeps a single inflated view across view recreations, so the tab host
 * reattaches it without reloading. getData creates the controller once and requests page one only
 * while the list is empty, and getNewsList builds each page request. showUI appends every returned
 * page and keeps load-more on only while the row count is a non-zero multiple of 20. Refresh and
 * load-more both call getNewsList.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_NEWS_LIST_Controller;
import com.ixrofen.client.ui.adapter.MainNewsAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 首页新闻页
 */
public class MainNewsFragment extends AiFabaseFragment {

	@ViewInject(R.id.main_news_listview)
	private BaseListView listView;// 新闻列表

	private MainNewsAdapter newsAdapter;// 新闻列表适配器
	private URL_GET_NEWS_LIST_Controller controller;// 获取新闻列表

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and injected once; later calls reuse it, so the loaded rows survive
		// tab switches.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_main_newsfragment_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
			shouldClear = false;
			// Posted only on the first inflation, not each time the stored view is returned again.
			baseHandler.sendEmptyMessageAtTime(6, updateTime);
		}
		// A reused view may still be attached to its old container, and a view that has a parent
		// cannot be added to another one, so it is detached first.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	/**
	 * 获取网络数据
	 */
	@Override
	public void getData() {
		if (controller == null) {
			controller = new URL_GET_NEWS_LIST_Controller(this);
		}
		// Skips the request when rows are already shown, so coming back to the tab does not fetch
		// again.
		if (newsAdapter == null || newsAdapter.getCount() == 0) {
			getNewsList(true);
		}
		super.getData();
	}

	/**
	 * 查询新闻列表
	 */
	private void getNewsList(boolean clearData) {
		BasePageParam listParam = new BasePageParam();
		int page = 1;
		// Same rule as the other lists: 20 rows shown gives ceil(1.0) + 1 = 2 as the next page.
		if (!clearData && newsAdapter != null) {
			page = (int) (Math.ceil(newsAdapter.getCount() * 1.0
					/ 20.0) + 1);
		}
		if (page == 1 && newsAdapter != null && newsAdapter.getNewsList() != null) {
			newsAdapter.getNewsList().clear();
			newsAdapter.notifyDataSetChanged();
		}
		listParam.setPage(page);
		listParam.setPage_size(20);
		controller.getNewsList(listParam);
	}

	/**
	 * 加载UI
	 * 
	 * @param listResult
	 */
	public void showUI(NewsListResult listResult) {
		// A null result or a null list leaves the adapter unchanged, but the indicators below are
		// still stopped.
		if (listResult != null && listResult.getNewsList() != null) {
			if (newsAdapter == null) {
				newsAdapter = new MainNewsAdapter(this,mInflater);
				listView.setAdapter(newsAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getNewsList(true);
					}

					@Override
					public void onLoadMore() {
						getNewsList(false);
					}
				});
			}
			if (newsAdapter.getNewsList() == null) {
				newsAdapter.setNewsList(listResult.getNewsList());
			} else {
				newsAdapter.getNewsList().addAll(listResult.getNewsList());
			}
			newsAdapter.notifyDataSetChanged();
			if (newsAdapter.getCount() == 0
					|| newsAdapter.getCount() % 20 != 0) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}

		}
		listView.stopLoadMore();
		listView.stopRefresh();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
