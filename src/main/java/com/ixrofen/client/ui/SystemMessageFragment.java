/*
 * Shows the paged list of system messages, requesting 20 at a time through
 * URL_GET_MESSAGE_LIST_Controller, whose results come back through showUI. The adapter and its
 * refresh and load-more listeners are created lazily on the first result. Refresh reloads page 1,
 * and load-more requests the next page, which is computed from the item count.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageListParam;
import com.ixrofen.base.vo.message.MessageListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_MESSAGE_LIST_Controller;
import com.ixrofen.client.ui.adapter.MessageCenterAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 消息列表
 * 
 */
public class SystemMessageFragment extends AiFabaseFragment{

	private MessageCenterAdapter adapter;
	
	private URL_GET_MESSAGE_LIST_Controller controller;

	@ViewInject(R.id.listview) private BaseListView listView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached and reused; once onDestroyView has nulled listView,
		// injection runs again so the annotated field points into the cached view.
		if (fragmentView == null) { 
			fragmentView = inflater.inflate(R.layout.aifa_favorite_layout, container, false); 
			shouldClear = false;
			ViewUtils.inject(this, fragmentView);
		} else if (listView == null) {
			ViewUtils.inject(this, fragmentView);
		}
		// A reused view may still be attached to its previous container, and a view can have only
		// one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) fragmentView.getParent(); 
		if (parent != null) { 
			parent.removeView(fragmentView); 
		}  
		return fragmentView; 
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Schedules a load only while no result has arrived yet, since the adapter is created in
		// showUI.
		if (getUserVisibleHint() && adapter == null){
			baseHandler.sendEmptyMessageAtTime(6, updateTime);
		}
	}
	
	@Override
	public void getData() {
		getMessageList(true);
		super.getData();
	}
	
	@Override
	public void onDestroyView() {
		if (adapter != null && adapter.getCount() > 0){
			adapter.getMessageList().clear();
			adapter.notifyDataSetChanged();
		}
		adapter = null;
		controller = null;
		listView = null;
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void getMessageList(boolean isFirst){
		if (controller == null) controller = new URL_GET_MESSAGE_LIST_Controller(this);
		MessageListParam param = new MessageListParam();
		param.setPage_size(20);
		int current_page = 1;
		// For load-more, the next page comes from the number already shown: 40 items gives ceil(40
		// / 20) + 1 = 3.
		if (!isFirst && adapter != null){
			current_page = (int) Math.ceil(adapter.getCount() * 1.0 / 20.0) + 1;
		}
		// A page-1 request empties the shown list first, so showUI installs the response instead
		// of appending it.
		if (current_page == 1 && adapter != null && adapter.getCount() > 0){
			adapter.getMessageList().clear();
			adapter.notifyDataSetChanged();
		}
		param.setPage(current_page);
		// 系统消息
		param.setMessage_type(2);
		param.setBaseInfo(StaticConstant.getBaseInfo(mContext));
		controller.getLawyerInfo(param);
	}
	
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// A result can arrive after onDestroyView has nulled listView; then only the remind update
		// and base handling run.
		if (listView == null){
			StaticConstant.getInstance().updateUserRemind();
			super.showUI(result);
			return;
		}
		
		if (result != null){
			MessageListResult _result = (MessageListResult) result;
			if (adapter == null){
				adapter = new MessageCenterAdapter(this);
				listView.setAdapter(adapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					
					@Override
					public void onRefresh() {
						getMessageList(true);
					}
					
					@Override
					public void onLoadMore() {
						getMessageList(false);
					}
				});
			}
			// Appends when items are already shown, as after load-more; otherwise installs the new
			// list.
			if (adapter.getCount() > 0){
				adapter.getMessageList().addAll(_result.getMessageList());
			}else{
				adapter.setMessageList(_result.getMessageList());
			}
			adapter.notifyDataSetChanged();
			// Load-more stays enabled until the shown count reaches the server's total count.
			if (adapter.getCount() >= _result.getTotalCount()){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}
		StaticConstant.getInstance().updateUserRemind();
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 reloads from page 1 and broadcasts UpdateTabPot with systemmessage set,
		// so screens listening for that action can react.
		if (requestCode == 2){
			getMessageList(true);
			Intent ipsIntent = new Intent("UpdateTabPot");
			ipsIntent.putExtra("systemmessage", true);
			getActivity().sendBroadcast(ipsIntent);
		}
	}

}
