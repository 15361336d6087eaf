/*
 * Shows the lawyer's own questions in a paged list with pull-to-refresh and load-more, 20 per
 * page. Creating the view schedules getData, which requests page 1 through the controller. Results
 * come back in showUI, which builds the adapter and listener on the first result, appends each
 * page and turns load-more off once the total is reached. Refresh asks for page 1 again and clears
 * the list first; load-more works out the next page from the current count.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_QUESTION_LIST_Controller;
import com.ixrofen.client.ui.adapter.FreeCoultationUserAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawyerAnswerFragment  extends AiFabaseFragment{
	private URL_GET_QUESTION_LIST_Controller controller;
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private FreeCoultationUserAdapter answerAdapter;
	
	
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
		// Dropped with the view, so the next showUI builds a new adapter on the new list view.
		answerAdapter = null;
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void getData() {
		getLawyerQuestions(true);
		super.getData();
	}
	
	
	/**
	 * With istrue true, or with no adapter yet, this loads page 1. Otherwise the next page comes
	 * from the rows already held: 20 rows gives ceil(1.0)+1 = 2, and 25 rows gives ceil(1.25)+1 =
	 * 3.
	 */
	private void getLawyerQuestions(boolean istrue){
		if (controller == null) {
			controller = new URL_GET_QUESTION_LIST_Controller(this);
		}
		QuestionListParam param = new QuestionListParam();
		param.setPage_size(20);
		int page = 1;
		if (!istrue&&answerAdapter!=null) {
			double count = (double)answerAdapter.getCount();
			page = (int) Math.ceil(count*1.0/20.0)+1;
		}
		// Loading page 1 means a refresh, so old rows are removed before the request goes out;
		// this keeps later pages from being appended on top of stale data.
		if (page == 1) {
			if (answerAdapter!=null&&answerAdapter.getCount()>0) {
				answerAdapter.getQuestionList().clear();
				answerAdapter.notifyDataSetChanged();
			}
		}
		param.setSelf(1);
		param.setPage(page);
		controller.getQuestionListByLawyer(param);
	}
	
	/**
	 * 显示UI
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			QuestionListResult listResult= (QuestionListResult)result;
		
			// The adapter and refresh/load-more listener are created only on the first non-null
			// result and then reused.
			if (answerAdapter == null) {
				answerAdapter = new FreeCoultationUserAdapter(this, mInflater);
				listView.setAdapter(answerAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					
					@Override
					public void onRefresh() {
						getLawyerQuestions(true);
					}
					
					@Override
					public void onLoadMore() {
						getLawyerQuestions(false);
					}
				});
			}
			// Each page is appended to the adapter's existing list; only when the adapter has no
			// list yet does it adopt the result's list.
			if (answerAdapter.getQuestionList() != null ) {
				answerAdapter.getQuestionList().addAll(listResult.getQuestionList());
			}else {
				answerAdapter.setQuestionList(listResult.getQuestionList());
			}
			answerAdapter.notifyDataSetChanged();
			// Example: with a total of 45, load-more stays enabled at 20 and 40 rows and is
			// switched off at 45.
			if (answerAdapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			}else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both indicators stop even for a null result, so a failed load does not leave the spinner
		// running.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

}
