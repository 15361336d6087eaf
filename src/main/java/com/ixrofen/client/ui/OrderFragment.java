/*
 * Both pull actions go to getList, which works out the page from the rows already held and posts
 * the request. onSuccess moves to the UI thread, where showUI appends the rows and enables
 * load-more while fewer rows than totalCount are shown. The adapter's prepaid list is the only
 * record of progress, so clearing it resets paging to page 1.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserPrepaidLogParam;
import com.ixrofen.base.vo.user.UserPrepaidResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.OrderAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * List of the user's prepaid orders (OrderAdapter rows), 10 per page. The remind / confirm
 * controllers report back through reMindLawyer and enSure; refunds come back with request 1.
 */
public class OrderFragment extends AiFabaseFragment {
	private static final int PAGE_SIZE = 10;
	@ViewInject(R.id.listview)
	private BaseListView listView;
	private OrderAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_favorite_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		adapter = new OrderAdapter(this, mInflater);
		listView.setAdapter(adapter);
		// Load-more stays off until the first result shows that more rows exist.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new BaseListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				getList(true);
			}

			@Override
			public void onLoadMore() {
				getList(false);
			}
		});
		// This is the same handler message that enSure sends after a confirm.
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	@Override
	public void getData() {
		getList(true);
		super.getData();
	}

	private void getList(boolean clear) {
		int pageNo = 1;
		if (!clear && adapter.getCount() > 0) {
			// Example: 20 rows held gives 20 / 10 + 1 = page 3.
			pageNo = adapter.getCount() / PAGE_SIZE + 1;
		}
		// Page 1 empties the list first, so the appended answer replaces the old rows instead of
		// following them.
		if (pageNo == 1 && adapter.getPrepaidList() != null) {
			adapter.getPrepaidList().clear();
			adapter.notifyDataSetChanged();
		}
		UserPrepaidLogParam param = new UserPrepaidLogParam();
		param.setPage(pageNo);
		param.setPage_size(PAGE_SIZE);
		requestData("URL_GET_USER_PREPAID_LOG_LIST", param, UserPrepaidResult.class, this, true, null);
	}

	@Override
	public void onSuccess(final BaseResult result, String key) {
		super.onSuccess(result, key);
		// A detached fragment drops the answer.
		if (getActivity() == null) {
			return;
		}
		// Moved onto the UI thread because showUI touches the adapter and the list view.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showUI(result);
			}
		});
	}

	@Override
	public void onFailure(final BaseResult result, String key) {
		super.onFailure(result, key);
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The toast appears only for a non-empty message; the spinners stop either way.
				if (result != null && !StrUtil.isEmpty(result.getStatusCodeInfo())) {
					showToast(result.getStatusCodeInfo());
				}
				if (listView != null) {
					listView.stopRefresh();
					listView.stopLoadMore();
				}
			}
		});
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result instanceof UserPrepaidResult && listView != null) {
			UserPrepaidResult prepaidResult = (UserPrepaidResult) result;
			// If either list is null, the adapter takes the result's list, which may itself be
			// null.
			if (adapter.getPrepaidList() != null && prepaidResult.getPrepaidList() != null) {
				adapter.getPrepaidList().addAll(prepaidResult.getPrepaidList());
			} else {
				adapter.setPrepaidList(prepaidResult.getPrepaidList());
			}
			adapter.notifyDataSetChanged();
			// Example: a totalCount of 23 with 20 rows shown enables load-more; at 23 rows it
			// turns off.
			listView.setPullLoadEnable(adapter.getCount() < prepaidResult.getTotalCount());
			listView.stopRefresh();
			listView.stopLoadMore();
		}
		super.showUI(result);
	}

	/**
	 * Result of URL_REMIND_PREPAID_Controller.
	 */
	public void reMindLawyer(BaseResult result) {
		removeDialogInThread(2);
		if (result != null) {
			// A null result shows nothing; an empty message falls back to "已提醒律师".
			showToastInThread(StrUtil.isEmpty(result.getStatusCodeInfo()) ? "已提醒律师" : result.getStatusCodeInfo());
		}
	}

	/**
	 * Result of URL_USER_AFFIRM_PREPAID_Controller: the order was confirmed, the list reloads.
	 */
	public void enSure(BaseResult result) {
		removeDialogInThread(2);
		if (result != null && !StrUtil.isEmpty(result.getStatusCodeInfo())) {
			showToastInThread(result.getStatusCodeInfo());
		}
		// Reloads the list after the confirm.
		baseHandler.sendEmptyMessage(6);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 with RESULT_OK reloads from page 1; other outcomes leave the list as it is.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			getList(true);
		}
	}
}
