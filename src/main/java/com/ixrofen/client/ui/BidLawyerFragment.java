/*
 * Lists published bids for lawyers, filtered by case type, status and sort order, and paged 20 at
 * a time. getData rebuilds a list header holding three selection grids, wires them and the list
 * adapter, then requests page one. Every filter change calls getBidList(true), which clears the
 * list before requesting. Results arrive in showUI, are appended to the adapter, and turn on
 * load-more only while fewer items are shown than the server's total. The fields caseTypeId,
 * status and sort hold the filter state that each request reads.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.BidLawyerAdapter;
import com.ixrofen.client.ui.adapter.CaseTypeAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.ExpandGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投标列表
 * 
 */
public class BidLawyerFragment extends AiFabaseFragment {
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private View headerView;
	private BidLawyerAdapter bidLawyerAdapter;
	private URL_GET_BID_LIST_Cotroller controller;
	@ViewInject(R.id.bid_user_publish_type_gridview)
	private ExpandGridView caseGridView;
	private CaseTypeResult caseTypeResult;
	private CaseTypeAdapter caseTypeAdapter;
	private HashMap<Integer, String> caseTypeMap;
	/**
	 * Selected case type; 0 is the prepended "all cases" entry and is sent unchanged.
	 */
	private int caseTypeId = 0;
	@ViewInject(R.id.bid_lawyer_header_area_textview)
	private TextView headerArea;
	@ViewInject(R.id.bid_lawyer_header_area_layout)
	private LinearLayout headerAreaLayout;
	/**
	 * Created in onCreate and not filled anywhere in this class, so requests carry whatever
	 * province and city a fresh SearchVo returns.
	 */
	private SearchVo searchVo;

	@ViewInject(R.id.bid_user_publish_need_gridview)
	private ExpandGridView needGridView;
	private CaseTypeAdapter needAdapter;
	/**
	 * Status filter: -1 for no limit, 0 for bids still open, 1 for finished ones.
	 */
	private int status = -1;

	@ViewInject(R.id.bid_user_publish_sort_gridview)
	private ExpandGridView sortGridView;
	private CaseTypeAdapter sortAdapter;
	/**
	 * Server sort field; null keeps the server's default order.
	 */
	private String sort = null;
	/**
	 * Id of the selected sort entry, kept so that tapping the same entry again is ignored.
	 */
	private int sortID = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchVo = new SearchVo();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		shouldClear = false;
		// A fresh view is inflated on every call rather than cached.
		fragmentView = inflater.inflate(
				R.layout.aifa_base_listivew_fragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getData() {
		// Kept so the previous header can be detached from the list once the new one is built.
		View oldHeaderView = headerView;
		headerView = mInflater.inflate(R.layout.aifa_bid_lawyer_header_layout,
				null);
		// Injection binds the three grids and the header area views, which live in the header
		// layout rather than the fragment layout.
		ViewUtils.inject(this, headerView);

		// Parsed once per fragment instance from the bundled default JSON; if parsing yields null,
		// the case-type grid is skipped.
		if (caseTypeResult == null) {
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF,
					CaseTypeResult.class);
		}

		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			// The adapter check also ensures the "all cases" entry is inserted at index 0 only
			// once, even if getData runs again.
			if (caseTypeAdapter == null) {
				CaseTypeVO caseTypeVO = new CaseTypeVO();
				caseTypeVO.setCase_type_id(0);
				caseTypeVO.setCase_type_name("全部案件");
				caseTypeResult.getCaseTypeVOList().add(0, caseTypeVO);

				// Id-to-name lookup handed to the bid list adapter; it includes the id 0 entry.
				caseTypeMap = new HashMap<Integer, String>();

				for (int i = 0; i < caseTypeResult.getCaseTypeVOList().size(); i++) {
					caseTypeMap.put(caseTypeResult.getCaseTypeVOList().get(i)
							.getCase_type_id(), caseTypeResult
							.getCaseTypeVOList().get(i).getCase_type_name());
				}

				caseTypeAdapter = new CaseTypeAdapter(caseTypeResult
						.getCaseTypeVOList(), mInflater, 0);

				caseTypeAdapter
						.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {
							@Override
							public void onItemClick(int position,
                                                    CaseTypeVO caseTypeVO) {
								// Reloads only on a real change, so tapping the already selected
								// entry does not refetch.
								if (caseTypeId != caseTypeVO.getCase_type_id()) {
									caseTypeId = caseTypeVO.getCase_type_id();
									getBidList(true);
								}
							}
						});
			}
			caseGridView.setAdapter(caseTypeAdapter);
		}

		// Fixed status options; their ids are sent directly as the status filter.
		if (needAdapter == null) {
			CaseTypeVO caseTypeVO = new CaseTypeVO();
			caseTypeVO.setCase_type_name("不限");
			caseTypeVO.setCase_type_id(-1);

			CaseTypeVO caseTypeVO0 = new CaseTypeVO();
			caseTypeVO0.setCase_type_name("招标中");
			caseTypeVO0.setCase_type_id(0);

			CaseTypeVO caseTypeVO1 = new CaseTypeVO();
			caseTypeVO1.setCase_type_name("已结束");
			caseTypeVO1.setCase_type_id(1);

			List<CaseTypeVO> caseTypeVOs = new ArrayList<>();
			caseTypeVOs.add(caseTypeVO);
			caseTypeVOs.add(caseTypeVO0);
			caseTypeVOs.add(caseTypeVO1);

			needAdapter = new CaseTypeAdapter(caseTypeVOs, mInflater, 0);

			needAdapter
					.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {
						@Override
						public void onItemClick(int position,
                                                CaseTypeVO caseTypeVO) {
							if (status != caseTypeVO.getCase_type_id()) {
								status = caseTypeVO.getCase_type_id();
								getBidList(true);
							}
						}
					});
		}

		needGridView.setAdapter(needAdapter);

		// Fixed sort options; each id is mapped to a server field name below.
		if (sortAdapter == null) {
			CaseTypeVO caseTypeVO = new CaseTypeVO();
			caseTypeVO.setCase_type_name("默认");
			caseTypeVO.setCase_type_id(-1);

			CaseTypeVO caseTypeVO0 = new CaseTypeVO();
			caseTypeVO0.setCase_type_name("发布时间");
			caseTypeVO0.setCase_type_id(0);

			CaseTypeVO caseTypeVO1 = new CaseTypeVO();
			caseTypeVO1.setCase_type_name("参与人数");
			caseTypeVO1.setCase_type_id(1);

			List<CaseTypeVO> caseTypeVOs = new ArrayList<>();
			caseTypeVOs.add(caseTypeVO);
			caseTypeVOs.add(caseTypeVO0);
			caseTypeVOs.add(caseTypeVO1);

			sortAdapter = new CaseTypeAdapter(caseTypeVOs, mInflater, 0);

			sortAdapter
					.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {
						@Override
						public void onItemClick(int position,
                                                CaseTypeVO caseTypeVO) {
							if (sortID != caseTypeVO.getCase_type_id()) {

								sortID = caseTypeVO.getCase_type_id();

								// Translates the entry id into the field sent to the server: -1
								// clears it, 0 selects create_time, 1 selects competitive_num.
								switch (sortID) {
								case -1:
									sort = null;
									break;
								case 0:
									sort = "create_time";
									break;
								case 1:
									sort = "competitive_num";
									break;

								}
								getBidList(true);
							}
						}
					});
		}

		sortGridView.setAdapter(sortAdapter);

		// Only one header is attached at a time, so a non-zero count means the previous call's
		// header is still in place.
		if (listView.getHeaderViewsCount() > 0)
			listView.removeHeaderView(oldHeaderView);
		listView.addHeaderView(headerView);
		// The adapter outlives view rebuilds and keeps its loaded items; the case-type map is set
		// only when it is created.
		if (bidLawyerAdapter == null) {
			bidLawyerAdapter = new BidLawyerAdapter(this, mInflater);
			bidLawyerAdapter.setCaseTypeMap(caseTypeMap);
		}
		listView.setAdapter(bidLawyerAdapter);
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
		// Both pull gestures start disabled; showUI enables load-more once a response shows that
		// more items remain.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		// Loads page one, which also clears any items kept from before.
		getBidList(true);
		super.getData();
	}

	private void getBidList(boolean isRefresh) {
		if (controller == null) {
			controller = new URL_GET_BID_LIST_Cotroller(this);
		}
		BidListParam bidListParam = new BidListParam();
		bidListParam.setPage_size(20);
		int page = 1;
		// The page number is derived from how many items are already shown.
		if (isRefresh || bidLawyerAdapter == null) {
			page = 1;
		} else {
			// With 40 items shown, ceil(40 / 20) + 1 = 3; with 45, ceil(2.25) + 1 = 4.
			page = (int) (Math.ceil(bidLawyerAdapter.getCount() * 1.
					/ 20.0) + 1);
		}
		// A page-one request empties the current list first, so the response replaces the list
		// instead of extending it.
		if (page == 1 && bidLawyerAdapter != null
				&& bidLawyerAdapter.getBidList() != null
				&& bidLawyerAdapter.getCount() > 0) {
			bidLawyerAdapter.getBidList().clear();
			bidLawyerAdapter.notifyDataSetChanged();
		}

		// All filters are read when the request is built, so they must be set before getBidList is
		// called.
		bidListParam.setCase_type_id(caseTypeId);
		bidListParam.setProvince(searchVo.getProvince());
		bidListParam.setCity(searchVo.getCity());

		bidListParam.setStatus(status);
		bidListParam.setField(sort);

		bidListParam.setPage(page);
		// The response comes back to this fragment through showUI.
		controller.getBidList(bidListParam);
	}

	@Override
	public <T extends BaseResult> void showUI(T t) {
		// A null result adds nothing, but the refresh and load-more indicators are still stopped
		// below.
		if (t != null) {
			BidListResult bidListResult = (BidListResult) t;
			// Creates the adapter and listener if a response arrives before getData has created
			// them.
			if (bidLawyerAdapter == null) {
				bidLawyerAdapter = new BidLawyerAdapter(this, mInflater);
				bidLawyerAdapter.setCaseTypeMap(caseTypeMap);
				listView.setAdapter(bidLawyerAdapter);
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
			// Appends to the existing list; for page one that list was already cleared in
			// getBidList.
			if (bidLawyerAdapter.getBidList() != null) {
				bidLawyerAdapter.getBidList().addAll(bidListResult.getBidList());
			} else {
				bidLawyerAdapter.setBidList(bidListResult.getBidList());
			}
			bidLawyerAdapter.notifyDataSetChanged();
			// For example, 20 shown out of a total of 35 keeps load-more on, and 35 of 35 turns it
			// off.
			if (bidLawyerAdapter.getCount() >= bidListResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		listView.stopLoadMore();
		listView.stopRefresh();

		super.showUI(t);
	}
}
