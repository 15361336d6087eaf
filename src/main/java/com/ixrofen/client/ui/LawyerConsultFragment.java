/*
 * Loads consultation records page by page, 20 per request, through URL_LAWYER_CONSULT_Controller
 * and shows them in a BaseListView. getData asks for page 1, and each response arrives in showUI.
 * On the first response showUI creates the adapter and its refresh and load-more listener; it then
 * appends the page and enables load-more until the adapter count reaches the reported total.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_LAWYER_CONSULT_Controller;
import com.ixrofen.client.ui.adapter.LawyerConsultAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawyerConsultFragment extends AiFabaseFragment {
	
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private LawyerConsultAdapter consultAdapter;

	private URL_LAWYER_CONSULT_Controller controller;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(
				R.layout.aifa_base_listivew_fragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);

		baseHandler.sendEmptyMessageDelayed(6,
				updateTime);
		return fragmentView;
	}
	
	@Override
	public void onDestroyView() {
		// Dropping the adapter here makes the next showUI create a fresh adapter and listener for
		// the new view.
		this.consultAdapter = null;
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.listView = null;
	}

	@Override
	public void getData() {
		getLawyerConsult(true);
		super.getData();
	}
	
	private void getLawyerConsult(boolean reload) {

		if (controller == null) {
			controller = new URL_LAWYER_CONSULT_Controller(this);
		}
		BasePageParam pageParam = new BasePageParam();
		pageParam.setPage_size(20);

		int page = 1;
		if (!reload && consultAdapter != null) {
			// The next page follows from the rows already loaded. For example, 40 rows gives
			// ceil(40/20)+1 = 3.
			page = (int) (Math.ceil(consultAdapter.getCount() * 1.0 / 20) + 1);
		}

		// A page-1 request empties the current list first, so a refresh replaces the rows instead
		// of appending to them.
		if (page == 1) {
			if (consultAdapter != null && consultAdapter.getCount() > 0) {
				consultAdapter.getConsultList().clear();
				consultAdapter.notifyDataSetChanged();
			}
		}
		pageParam.setPage(page);
		controller.getLawyerConsult(pageParam);
	}
	
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			LawyerConsultResult result2 = (LawyerConsultResult) result;

			if (consultAdapter == null) {
				consultAdapter = new LawyerConsultAdapter(LawyerConsultFragment.this,
						mInflater);
				listView.setAdapter(consultAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getLawyerConsult(true);
					}
					@Override
					public void onLoadMore() {
						getLawyerConsult(false);
					}
				});
			}
			// Results are appended when a list already exists; otherwise the result's own list is
			// adopted.
			if (consultAdapter.getConsultList() != null) {
				consultAdapter.getConsultList().addAll(
						result2.getConsultList());
			} else {
				consultAdapter.setConsultList(result2.getConsultList());
			}

			consultAdapter.notifyDataSetChanged();

			// Load-more stays on while fewer rows are loaded than getTotalCount reports.
			if (consultAdapter.getCount() >= result2.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both indicators are stopped even when result is null.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}
}
