/*
 * Lists recommended apps in pages of 20. getData requests page 1 through requestData, and
 * onSuccess hands the result to a handler so initListData runs on the handler's thread. On the
 * first non-null result initListData creates the adapter and the list listeners, and it appends
 * later pages. A refresh clears loaded rows first, and tapping a row opens that app's path through
 * an open-URL intent.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.RecommendAppResult;
import com.ixrofen.base.vo.other.RecommendAppVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.RecommendAppAdapter;
import com.ixrofen.client.utils.MyIntent;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class RecommendAppFragment extends AiFabaseFragment {

	@ViewInject(R.id.listview) private BaseListView listView;

	private RecommendAppAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_recommentd_app_layout, null);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		getList(true);
	}
	
	private void getList(boolean refresh){
    	BasePageParam param=new BasePageParam();
    	// Page 1 unless loading more. For example, with 40 rows loaded, 40*0.1/20 is 0.2, ceil
    	// gives 1, and page 2 is requested.
    	int start=1;
		if (adapter != null && !refresh) {
			start = (int) (Math.ceil(adapter.getCount()*0.1/20)+1);
		}
		// Asking for page 1 clears the loaded rows first, so the new page replaces them instead of
		// being appended after them.
		if(start==1 && adapter!=null && adapter.getData()!=null){
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}
		param.setPage(start);
		param.setPage_size(20);
		requestData("URL_GET_RECOMMEND_APP_LIST", param, RecommendAppResult.class, this, true, null);
	}
	
	
	private void initListData(RecommendAppResult result) {
		if (result != null && result.getRecommendAppList() != null) {
			if (adapter == null) {
				adapter = new RecommendAppAdapter(mInflater);
				listView.setAdapter(adapter);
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
				
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The click position is lowered by one before indexing the adapter, so row
						// position 1 reads item 0.
						Intent intent=MyIntent.getOpenUrlIntent(((RecommendAppVO)adapter.getItem(position-1)).getApp_path());
						startActivity(intent);
						
					}
				});
			}
			if (adapter.getData() == null) {
				adapter.setData(result.getRecommendAppList());
			} else {
				adapter.getData().addAll(result.getRecommendAppList());
			}
			adapter.notifyDataSetChanged();
			// Load-more is switched off after each non-null result.
			listView.setPullLoadEnable(false);
		}
		// Both pull indicators are stopped even when the result or its list is null, so an empty
		// response does not leave a spinner running.
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				RecommendAppResult result = (RecommendAppResult) msg.getData().get("data");
				initListData(result);
				break;
			}
		}
	};
	
	@Override
	public void onSuccess(BaseResult result, String dataName) {
		super.onSuccess(result, dataName);
		// The result goes through the handler as message 1 instead of touching views here, so the
		// list update runs on the thread that created the handler.
		sendHandler(handler, result, 1);
	}
	
	@Override
	public void onFailure(BaseResult result, String dataName) {
		super.onFailure(result, dataName);
		showToastInThread(result.getStatusCodeInfo());
	}
}
