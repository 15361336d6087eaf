/*
 * Shows a read-only FAQ list: when the base fragment calls getData, a controller requests the
 * list, and the result arrives in showUI, which binds it to one adapter on the injected list view.
 * Pull-to-refresh and load-more are switched off, so the list loads once per getData call.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.FaqResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_FAQ_LIST_Controller;
import com.ixrofen.client.ui.adapter.QuestionListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class QuestionFragment extends AiFabaseFragment{
	@ViewInject(R.id.base_listview) private BaseListView listView;
	
	private URL_GET_FAQ_LIST_Controller controller;
	
	private QuestionListAdapter listAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_questionfragment_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);

		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		// Dropping the adapter makes the next showUI build a fresh one and attach it to the list
		// view injected into the new view, instead of updating an adapter tied to the destroyed
		// list.
		listAdapter = null;
		super.onDestroyView();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getData() {
		getFaqList(true);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		super.getData();
	}

	private void getFaqList(boolean refresh) {
		// The controller is built on first use and reused on later calls.
		if (controller == null) {
			controller = new URL_GET_FAQ_LIST_Controller(this);
		}
		BaseParam param = new BaseParam();
		controller.getFaQList(param);
	}

	@Override
	public <T extends BaseResult> void showUI(T t) {
		if (t != null) {
			FaqResult result = (FaqResult) t;

			if (listAdapter == null) {
				listAdapter = new QuestionListAdapter(this, mInflater);
				listView.setAdapter(listAdapter);
			}

			// Each result replaces the adapter's list rather than being appended to it.
			listAdapter.setFaqList(result.getFaqList());
			listAdapter.notifyDataSetChanged();
		}
		super.showUI(t);
	}
}
