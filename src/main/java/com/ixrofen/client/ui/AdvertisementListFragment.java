/*
 * Shows the notice list in pages of 20 through URL_GET_NOTICE_LIST_Controller. getData and
 * pull-to-refresh request page 1, and load-more requests the page after the rows already shown.
 * showUI appends each response and decides whether more pages may exist. onDestroyView drops the
 * adapter, controller and list view, so a recreated view starts over.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.news.NoticeListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_NOTICE_LIST_Controller;
import com.ixrofen.client.ui.adapter.AdvertisementListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 公告
 */
public class AdvertisementListFragment extends AiFabaseFragment {

	@ViewInject(R.id.listview)
	private BaseListView listView;

	private CaseTypeResult caseTypeResult;
	private URL_GET_NOTICE_LIST_Controller controller;
	private AdvertisementListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		fragmentView = arg0.inflate(R.layout.aifa_advertisementlist_layout,
				arg1, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6,
				updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		getADList(true);
		super.getData();
	}

	private void getADList(boolean init) {
		if (controller == null) {
			controller = new URL_GET_NOTICE_LIST_Controller(this);
		}
		BasePageParam param = new BasePageParam();
		param.setPage_size(20);
		int page = 1;
		if (!init && adapter != null) {
			// E.g. 40 rows loaded gives ceil(2.0)+1 = page 3.
			page = (int) Math
					.ceil(1.0 * adapter.getCount() / 20.0) + 1;
		}
		if (page == 1 && adapter != null && adapter.getCount() > 0) {
			adapter.getNoticeList().clear();
			adapter.notifyDataSetChanged();
		}
		param.setPage(page);
		controller.getNoticeList(param);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// listView is nulled in onDestroyView, so a response that arrives after that is ignored.
		if (listView == null) {
			return;
		}
		if (result != null) {
			NoticeListResult resultVo = (NoticeListResult) result;
			if (adapter == null) {
				adapter = new AdvertisementListAdapter(this, mInflater);
				listView.setAdapter(adapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getADList(true);
					}

					@Override
					public void onLoadMore() {
						getADList(false);

					}
				});
			}
			if (adapter.getNoticeList() != null) {
				adapter.getNoticeList().addAll(resultVo.getNoticeList());
			} else {
				adapter.setNoticeList(resultVo.getNoticeList());
			}
			adapter.notifyDataSetChanged();
			// No total count is used here, so a short page counts as the end: 40 rows keeps
			// load-more on, while 45 or 0 turns it off.
			if (adapter.getCount() == 0 || adapter.getCount() % 20 != 0) {
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adapter != null && adapter.getCount() > 0) {
			adapter.getNoticeList().clear();
			adapter.notifyDataSetChanged();
		}
		// A null adapter makes showUI build a new one with fresh listeners when the view is
		// created again.
		adapter = null;
		controller = null;
		listView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
