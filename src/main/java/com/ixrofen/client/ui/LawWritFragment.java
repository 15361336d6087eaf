/*
 * Shows a paged list of contracts in one of two modes chosen by isMyWrit: the full filtered list
 * with a search entry and a count line, or the user's own downloaded contracts with both of those
 * hidden. getData picks the controller for the mode and asks for page one, and getListData builds
 * each page request. showUI appends every returned page to the adapter and decides whether
 * load-more stays on. Pull-to-refresh and load-more both route back through getListData, so the
 * adapter list only grows between page-one requests.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_CONTRACT_LIST_Controller;
import com.ixrofen.client.controller.URL_GET_USER_CONTRACT_LIST_Controller;
import com.ixrofen.client.ui.adapter.LawWritAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 查询合同书
 */
public class LawWritFragment extends AiFabaseFragment {

	@ViewInject(R.id.listview)
	private BaseListView listView;
	@ViewInject(R.id.wenshu_search)
	private RelativeLayout wenshu_search;
	@ViewInject(R.id.wenshu_num)
	private TextView wenshu_num;
	private LawWritAdapter adapter;// 列表数据适配器
	private URL_GET_CONTRACT_LIST_Controller controller;// 查询合同书
	private URL_GET_USER_CONTRACT_LIST_Controller user_CONTRACT_LIST_Controller;

	/**
	 * Read in onCreateView, getData, getListData and showUI, so setIsMyWrit must be called before
	 * the view is created for the mode to apply consistently.
	 */
	private boolean isMyWrit = false;// 是否查看用户下载过的合同

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.activity_lawyer_writ_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);

		// In user mode the search bar and the count line are hidden; in the default mode they keep
		// the visibility set by the layout.
		if (isMyWrit){
			initView();
		}

		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	private void initView() {
		wenshu_search.setVisibility(View.GONE);
		wenshu_num.setVisibility(View.GONE);
	}

	/**
	 * 获取网络数据
	 */
	@Override
	public void getData() {
		super.getData();

		// In user mode a new controller is created on every call, while the default-mode
		// controller is created once and reused.
		if (isMyWrit){//加载用户自己的合同
			user_CONTRACT_LIST_Controller = new URL_GET_USER_CONTRACT_LIST_Controller(this);
		}else {//加载筛选的全部合同
			if (controller == null) {
				controller = new URL_GET_CONTRACT_LIST_Controller(this);
			}
		}
		getListData(true);
	}

	/**
	 * 查询网络数据
	 */
	protected void getListData(boolean clearData) {


        // Both branches compute the page the same way and differ only in the parameter type and
        // the controller. The controller for the current mode must already exist, so getData has
        // to run before the first call.
        if (isMyWrit){
			BasePageParam listParam = new BasePageParam();

			int page = 1;
			if (!clearData && adapter != null) {
				// The next page follows from the rows already shown at 20 per page: 40 rows gives
				// ceil(2.0) + 1 = 3, and 45 rows gives ceil(2.25) + 1 = 4.
				page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20.0) + 1);
			}
			// A page-one request (first load or refresh) empties the list at once, so the new
			// first page replaces the old rows instead of being appended after them.
			if (page == 1 && adapter != null && adapter.getLawWritList() != null) {
				adapter.getLawWritList().clear();
				adapter.notifyDataSetChanged();
			}
			listParam.setPage(page);
			listParam.setPage_size(20);
			user_CONTRACT_LIST_Controller.getListData(listParam);
		}else {
			ContractListParam listParam = new ContractListParam();
			int page = 1;
			if (!clearData && adapter != null) {
				page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20.0) + 1);
			}
			if (page == 1 && adapter != null && adapter.getLawWritList() != null) {
				adapter.getLawWritList().clear();
				adapter.notifyDataSetChanged();
			}
			listParam.setPage(page);
			listParam.setPage_size(20);
			controller.getListData(listParam);
		}

	}

	/**
	 * 加载UI
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		if (result != null) {
			// The result must be a ContractListResult in both modes, or this cast fails.
			ContractListResult listResult = (ContractListResult) result;
			if (!isMyWrit){
				wenshu_num.setText("*目前有" + listResult.getShowNum() + "份合同文书可下载");
			}

			if (listResult.getContractList() != null) {
				// The adapter and the list listeners are created on the first non-null contract
				// list only, then reused for every later page.
				if (adapter == null) {
					adapter = new LawWritAdapter(this,mInflater);
					listView.setAdapter(adapter);
					listView.setXListViewListener(new BaseListView.IXListViewListener() {

						@Override
						public void onRefresh() {
							getListData(true);
						}

						@Override
						public void onLoadMore() {
							getListData(false);
						}
					});
				}
				if (adapter.getLawWritList() == null) {
					adapter.setLawWritList(listResult.getContractList());
				} else {
					adapter.getLawWritList().addAll(listResult.getContractList());
				}
				adapter.notifyDataSetChanged();

				// Load-more stays on only while the count is a non-zero multiple of 20, the
				// page size used for requests.
				if (adapter.getCount() == 0 || adapter.getCount() % 20 != 0) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
			}
		}
		// Runs even for a null result, so the refresh and load-more indicators also stop after a
		// request that returned nothing.
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	@OnClick(R.id.wenshu_search)
	private void search(View v) {
		startActivity(new Intent(mContext,SearchWritActivity.class));
	}

	public void setIsMyWrit(boolean b) {//是否 是用户自己的下载过的合同列表
		this.isMyWrit = b;
	}


}
