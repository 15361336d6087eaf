/*
 * Shows a grid of case types and a paged list of questions filtered by the selected type, fetched
 * through the question-list controller. getData requests the first page and builds the grid from a
 * default JSON list, with an "all cases" entry prepended at id 0. Picking a different type
 * restarts the list at page 1 for that id. showUI receives each result, creates the list adapter
 * on first use, appends the page and turns load-more on only while fewer items are shown than the
 * reported total.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_QUESTION_LIST_Controller;
import com.ixrofen.client.ui.adapter.CaseTypeAdapter;
import com.ixrofen.client.ui.adapter.FreeCoultationUserAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.ExpandGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class FreeConsultationLawyerFragment extends AiFabaseFragment {
	@ViewInject(R.id.consultation_lawyer_type_gridview)
	private ExpandGridView caseGridView; // 案件类型
	@ViewInject(R.id.consultation_lawyer_listview)
	private BaseListView listView; // 提问列表
	private URL_GET_QUESTION_LIST_Controller controller; // 获得提问列表 控制器
	private CaseTypeAdapter caseTypeAdapter;
	private CaseTypeResult caseTypeResult;
	private FreeCoultationUserAdapter lawyerAdapter;
	/**
	 * 0 matches the prepended "all cases" entry, so the first request is unfiltered.
	 */
	private int caseTypeId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		this.fragmentView = inflater.inflate(
				R.layout.aifa_freeconsultation_lawyer_layout, container, false);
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
		getQuestionList(true);
		// Parsed only once; later calls reuse the same list object.
		if(caseTypeResult == null)
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			/* 案件类型数据 */
			if(caseTypeAdapter == null){
				// The placeholder is inserted only while the adapter is still null, so repeated
				// getData calls do not add a second "all cases" entry.
				CaseTypeVO caseTypeVO = new CaseTypeVO();
				caseTypeVO.setCase_type_id(0);
				caseTypeVO.setCase_type_name("全部案件");
				caseTypeResult.getCaseTypeVOList().add(0,caseTypeVO);
				caseTypeAdapter = new CaseTypeAdapter(caseTypeResult.getCaseTypeVOList(),mInflater,0);
				caseTypeAdapter.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {

					@Override
					public void onItemClick(int position, CaseTypeVO caseTypeVO) {
						// Tapping the type that is already selected sends no request.
						if(caseTypeId!= caseTypeVO.getCase_type_id()){
							caseTypeId = caseTypeVO.getCase_type_id();
							getQuestionList(true);		
						}
					}
				});
			}			
			caseGridView.setAdapter(caseTypeAdapter);
		}
		super.getData();
	}

	private void getQuestionList(boolean refersh) {
		if (controller == null) {
			controller = new URL_GET_QUESTION_LIST_Controller(this);
		}
		QuestionListParam param = new QuestionListParam();
		param.setPage_size(20);
		int page = 1;
		if (!refersh && lawyerAdapter != null) {
			// The next page follows from the items already shown: 40 items gives 1 + ceil(2.0) =
			// page 3, and 25 items gives 1 + ceil(1.25) = page 3.
			page = (int) (1 + Math.ceil((lawyerAdapter.getCount() * 1.0/20)));
		}
		// A page-1 request starts a fresh list, so old items are cleared first and showUI's append
		// starts from empty.
		if(page == 1){
			if (lawyerAdapter != null && lawyerAdapter.getCount() > 0) {
				lawyerAdapter.getQuestionList().clear();
				lawyerAdapter.notifyDataSetChanged();
			}
		}
		param.setCase_type_id(caseTypeId);
		param.setPage(page);
		controller.getQuestionList(param);
	}

	@Override
	public <T extends BaseResult> void showUI(T t) {
		if(t != null){
			QuestionListResult listResult = (QuestionListResult) t;
			if(lawyerAdapter == null){
				lawyerAdapter = new FreeCoultationUserAdapter(this,mInflater);
				listView.setAdapter(lawyerAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					public void onRefresh() {

                 	   	// 刷新逻辑
						getQuestionList(true);
					}
					public void onLoadMore() {
						// 加载更多逻辑
						getQuestionList(false);
					}
				});
			}	
			// Appends to the adapter's existing list, or hands it the result list when it has none
			// yet.
			if(lawyerAdapter.getQuestionList() != null){
				lawyerAdapter.getQuestionList().addAll(listResult.getQuestionList());
			}else{
				lawyerAdapter.setQuestionList(listResult.getQuestionList());
			}
			lawyerAdapter.notifyDataSetChanged();
			// With 20 of 45 questions shown, load-more stays on; at 45 of 45 it is switched off.
			if(lawyerAdapter.getCount() >= listResult.getTotalCount()){
				listView.setPullLoadEnable(false);
			}else{				
				listView.setPullLoadEnable(true);
			}
			
		}
		// Both indicators are stopped even when t is null, so a failed request does not leave them
		// running.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(t);
	}

}
