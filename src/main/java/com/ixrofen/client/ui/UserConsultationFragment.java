/*
 * Shows the current user's own questions as a paged pull-to-refresh list. getData hides the detail
 * section, builds the case-type map once and requests page 1. showUI appends each
 * QuestionListResult to an adapter created on first use. onDestroyView empties the adapter and
 * drops the adapter, controller and listView, so a late result is ignored and the next view starts
 * with a fresh adapter and controller.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_QUESTION_LIST_Controller;
import com.ixrofen.client.ui.adapter.FreeCoultationUserAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class UserConsultationFragment extends AiFabaseFragment {

	private FreeCoultationUserAdapter newsAdapter;

	@ViewInject(R.id.base_listview)
	private BaseListView listView;

	private URL_GET_QUESTION_LIST_Controller controller;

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
		shouldClear = false;
		fragmentView = inflater.inflate(
				R.layout.aifa_base_listivew_fragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		// Runs on every getData call, so xiangqing must already be bound by onCreateView.
		xiangqing.setVisibility(View.GONE);
		if (caseTypeResult == null) {
			caseTypeResult = UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		// No id-0 entry is added here. The caseTypeMap check builds the map only on the first
		// call, taking names only from each top-level item's child list.
		if (caseTypeResult != null
				&& caseTypeResult.getCaseTypeVOList() != null
				&& caseTypeMap == null) {
			caseTypeMap = new HashMap<Integer, String>();
			List<CaseTypeVO> caseTypeVOs = caseTypeResult.getCaseTypeVOList();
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
		getQuestionList(true);
		super.getData();
	}

	private void getQuestionList(boolean isRefresh) {
		if (controller == null) {
			controller = new URL_GET_QUESTION_LIST_Controller(this);
		}
		QuestionListParam param = new QuestionListParam();
		param.setPage_size(20);
		int page = 1;
		// The next page comes from the rows held: 20 rows give ceil(20/20)+1 = 2, while a refresh
		// or no adapter gives 1.
		if (isRefresh || newsAdapter == null) {
			page = 1;
		} else {
			page = (int) (Math.ceil(newsAdapter.getCount() * 1.0 / param.getPage_size())) + 1;
		}
		// Page 1 clears the existing rows, so the append in showUI starts from empty.
		if (page == 1) {
			if (newsAdapter != null && newsAdapter.getCount() > 0) {
				newsAdapter.getQuestionList().clear();
				newsAdapter.notifyDataSetChanged();
			}
		}
		param.setSelf(1);
		param.setPage(page);
		controller.getQuestionList(param);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// listView is null after onDestroyView, so results arriving then are dropped before
		// super.showUI.
		if (listView == null) {
			return;
		}
		if (result != null) {
			QuestionListResult listResult = (QuestionListResult) result;
			// Created on the first non-null result, with the map from getData and pull listeners
			// that ask for page 1 or the next page.
			if (newsAdapter == null) {
				newsAdapter = new FreeCoultationUserAdapter(this, mInflater);
				newsAdapter.setCaseTypeMap(caseTypeMap);
				listView.setAdapter(newsAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getQuestionList(true);
					}

					@Override
					public void onLoadMore() {
						getQuestionList(false);
					}
				});
			}
			// Appends to the adapter's list when it has one; otherwise the adapter is given the
			// result's list.
			if (newsAdapter.getQuestionList() != null) {
				newsAdapter.getQuestionList().addAll(
						listResult.getQuestionList());
			} else {
				newsAdapter.setQuestionList(listResult.getQuestionList());
			}
			newsAdapter.notifyDataSetChanged();
			// For example, with 40 rows held and a totalCount of 40, load-more turns off.
			if (newsAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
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
		// The rows are cleared before the adapter is dropped. Nulling controller and listView then
		// makes showUI ignore later results and makes getQuestionList create a new controller.
		if (newsAdapter != null && newsAdapter.getCount() > 0) {
			newsAdapter.getQuestionList().clear();
			newsAdapter.notifyDataSetChanged();
		}
		newsAdapter = null;
		controller = null;
this.listView = null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
}
