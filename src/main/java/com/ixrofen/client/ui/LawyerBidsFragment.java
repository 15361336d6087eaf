/*
 * Shows the lawyer's own bids in a paged list, 20 per page, with pull-to-refresh and load-more.
 * Creating the view schedules getData, which requests page 1 through the bid-list controller.
 * showUI builds the adapter and listener on the first result, appends each page to the bid list
 * and disables load-more once the adapter count reaches the total. Refresh reloads page 1 after
 * clearing, and load-more derives the next page from the current count.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.BidByLawyerAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawyerBidsFragment extends AiFabaseFragment{
	private URL_GET_BID_LIST_Cotroller cotroller;
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private BidByLawyerAdapter lawyerAdapter;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_base_listivew_fragment_layout, container,false);
		ViewUtils.inject(this, fragmentView);
		// message 6 triggers getData()
		baseHandler.sendEmptyMessageDelayed(6, updateTime);
		return fragmentView;
	}
	
	@Override
	public void onDestroyView() {
		// Cleared with the view so that the next result binds a new adapter to the new list view.
		lawyerAdapter = null;
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void getData() {
		getBids(true);
		super.getData();
	}
	
	
	/**
	 * istrue true, or no adapter yet, gives page 1. Otherwise page = ceil(count/20)+1: for example
	 * 40 rows give 3, and 41 rows give 4.
	 */
	private void getBids(boolean istrue){
		if (cotroller == null) {
			cotroller = new URL_GET_BID_LIST_Cotroller(this);
		}
		BidListParam param = new BidListParam();
		param.setPage_size(20);
		int page = 1;
		if (!istrue&&lawyerAdapter!=null) {
			double count = (double)lawyerAdapter.getCount();
			page = (int) Math.ceil(count*1.0/20.0)+1;
		}
		// A page-1 request clears the current bids first; the bid list is checked for null because
		// the adapter may not have one yet.
		if (page == 1) {
			if (lawyerAdapter!=null&&lawyerAdapter.getBidList()!=null&&lawyerAdapter.getCount()>0) {
				lawyerAdapter.getBidList().clear();
				lawyerAdapter.notifyDataSetChanged();
			}
		}
		param.setPage(page);
		param.setSelf(1);
		cotroller.getBidListByLawyer(param);
	}
	
	/**
	 * 显示UI
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			BidListResult listResult= (BidListResult)result;
		
			// Built once, on the first non-null result; later results reuse the same adapter and
			// listener.
			if (lawyerAdapter == null) {
				lawyerAdapter = new BidByLawyerAdapter(this, mInflater);
				listView.setAdapter(lawyerAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					
					@Override
					public void onRefresh() {
						getBids(true);
					}
					
					@Override
					public void onLoadMore() {
						getBids(false);
					}
				});
			}
			// New bids are appended to the existing list, or become the list when the adapter has
			// none.
			if (lawyerAdapter.getBidList() != null ) {
				lawyerAdapter.getBidList().addAll(listResult.getBidList());
			}else {
				lawyerAdapter.setBidList(listResult.getBidList());
			}
			lawyerAdapter.notifyDataSetChanged();
			// Load-more is turned off as soon as the rows shown cover getTotalCount, and back on
			// while more remain.
			if (lawyerAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			}else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both loading indicators are stopped even when the result is null.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

}
