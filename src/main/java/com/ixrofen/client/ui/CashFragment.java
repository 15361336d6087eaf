/*
 * Lists cash withdrawal records page by page, 20 at a time: getData and pull-to-refresh request
 * page 1, load-more requests the page after those already shown, and each result from the
 * controller is appended to the adapter. Pull-to-load stays enabled until the adapter holds as
 * many rows as the server's total.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserCashResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_CASH_LOG_Controller;
import com.ixrofen.client.ui.adapter.CashAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CashFragment extends AiFabaseFragment {
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private URL_GET_CASH_LOG_Controller controller;
	private CashAdapter cashAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_questionfragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// The adapter is dropped with the view, so the next showUI builds a new one and attaches
		// it to the new list view.
		cashAdapter = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getData() {
		getCashList(true);
		super.getData();
	}

	/**
	 * 分页获取提现记录<br/>
	 * 
	 * @param isRefresh
	 */
	private void getCashList(final boolean isRefresh) {
		if (controller == null)
			controller = new URL_GET_CASH_LOG_Controller(this);
		BasePageParam pageParam = new BasePageParam();
		pageParam.setPage_size(20);
		int currentPage = 1;
		if (!isRefresh && cashAdapter != null) {
			// With 40 rows loaded this gives ceil(2.0) + 1 = 3.
			currentPage = (int) Math.ceil(cashAdapter.getCount() * 1.0 / 20) + 1;
		}
		// A page-1 request empties the list first, so the refreshed rows replace the old ones
		// rather than follow them.
		if (currentPage == 1 && cashAdapter != null && cashAdapter.getCount() > 0) {
			cashAdapter.getCashList().clear();
			cashAdapter.notifyDataSetChanged();
		}
		pageParam.setPage(currentPage);
		controller.getCashList(pageParam);

	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			UserCashResult cashResult = (UserCashResult) result;
			// The adapter and the refresh and load-more listener are created on the first result
			// only.
			if (cashAdapter == null) {
				cashAdapter = new CashAdapter(this, mInflater);
				listView.setAdapter(cashAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getCashList(true);
					}

					@Override
					public void onLoadMore() {
						getCashList(false);
					}
				});
			}
			if (cashAdapter.getCashList() != null) {
				cashAdapter.getCashList().addAll(cashResult.getCashList());
			} else {
				cashAdapter.setCashList(cashResult.getCashList());
			}
			cashAdapter.notifyDataSetChanged();
			// For a total of 45, two pages give 40 rows and keep load-more on; the third page
			// brings 45 and turns it off.
			if (cashAdapter.getCount() >= cashResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both indicators stop even when result is null, so a failed request does not leave the
		// list spinning.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}


}
