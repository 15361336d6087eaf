/*
 * Lists the current user's own bids page by page in a pull-to-refresh list. getData builds a
 * case-type name map and requests page 1. showUI appends each BidListResult to an adapter created
 * on first use, which also gets the map, and keeps load-more on while rows remain. Pull gestures,
 * and a return from a request-code-1 activity, call getBidList again; a page-1 request first
 * clears the rows.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.BidUserAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

/**
 * 委托人案件列表
 * */
public class UserBidsFragment extends AiFabaseFragment {

	@ViewInject(R.id.base_listview)
	private BaseListView listView;

	private URL_GET_BID_LIST_Cotroller controller;

	private BidUserAdapter bidUserAdapter;

	@ViewInject(R.id.xiangqing)
	private LinearLayout xiangqing;

	private HashMap<Integer, String> caseTypeMap;

	private CaseTypeResult caseTypeResult;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(
				R.layout.aifa_base_listivew_fragment_layout, container, false);
		shouldClear = false;
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		// The detail section of the shared list layout is hidden for this screen.
		xiangqing.setVisibility(View.GONE);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing listView makes showUI return early for any result that arrives after the
		// fragment is destroyed.
		this.listView = null;
	}

	@Override
	public void getData() {
		// Parsed only once. The block below has no map check, so each getData call inserts an id-0
		// entry at the front of the stored list and builds a new caseTypeMap.
		if (caseTypeResult == null) {
			caseTypeResult = UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		if (caseTypeResult != null
				&& caseTypeResult.getCaseTypeVOList() != null) {
			CaseTypeVO typeVO = new CaseTypeVO();
			typeVO.setCase_type_id(0);
			typeVO.setCase_type_name("全部案件");
			caseTypeResult.getCaseTypeVOList().add(0, typeVO);
			caseTypeMap = new HashMap<Integer, String>();
			List<CaseTypeVO> caseTypeVOs = caseTypeResult.getCaseTypeVOList();
			// Only child-list entries are mapped; a top-level item with a null child list is
			// skipped.
			for (int i = 0; i < caseTypeVOs.size(); i++) {
				List<CaseTypeVO> caseTypeVOList = caseTypeVOs.get(i)
						.getCaseTypeVOList();
				if (caseTypeVOList == null) {
					continue;
				}
				for (CaseTypeVO cVo : caseTypeVOList) {
					caseTypeMap.put(cVo.getCase_type_id(),
							cVo.getCase_type_name());
				}
			}
		}
		getBidList(true);
		super.getData();
	}

	private void getBidList(boolean isRefresh) {
		if (controller == null) {
			controller = new URL_GET_BID_LIST_Cotroller(this);
		}
		BidListParam param = new BidListParam();
		param.setPage_size(20);
		int page = 1;
		// The page follows from the rows already shown: 40 rows at 20 per page give ceil(40/20)+1
		// = 3, and an empty adapter gives page 1.
		if (isRefresh || bidUserAdapter == null) {
			page = 1;
		} else {
			page = (int) (Math
					.ceil(bidUserAdapter.getCount() * 1.0 / param.getPage_size())) + 1;
		}
		// On page 1 the old rows are cleared first, so showUI's append does not duplicate them.
		if (page == 1) {
			if (bidUserAdapter != null && bidUserAdapter.getCount() > 0) {
				bidUserAdapter.getBidList().clear();
				bidUserAdapter.notifyDataSetChanged();
			}
		}
		param.setSelf(1);
		param.setPage(page);
		controller.getBidList(param);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// After onDestroy has cleared listView, the result is dropped without calling
		// super.showUI.
		if (listView == null) {
			return;
		}
		if (result != null) {
			// The cast assumes every non-null result here is a BidListResult. The adapter, its map
			// and the pull listeners are created on the first one.
			BidListResult bidListResult = (BidListResult) result;
			if (bidUserAdapter == null) {
				bidUserAdapter = new BidUserAdapter(this, mInflater);
				bidUserAdapter.setSelf(true);
				bidUserAdapter.setCaseTypeMap(caseTypeMap);
				listView.setAdapter(bidUserAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getBidList(true);
					}

					@Override
					public void onLoadMore() {
						getBidList(false);
					}
				});
			}
			if (bidUserAdapter.getBidList() != null) {
				bidUserAdapter.getBidList().addAll(bidListResult.getBidList());
			} else {
				bidUserAdapter.setBidList(bidListResult.getBidList());
			}
			bidUserAdapter.notifyDataSetChanged();
			// Load-more turns off once the adapter holds at least totalCount rows.
			if (bidUserAdapter.getCount() >= bidListResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Runs for every result that gets past the listView check, including null.
		StaticConstant.getInstance().updateUserRemind();
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from a request-code-1 activity reloads the list from page 1.
		if (requestCode == 1) {
			getBidList(true);
		}
	}

}
