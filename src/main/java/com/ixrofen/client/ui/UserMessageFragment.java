/*
 * Shows a paged list of consultation results in a pull-to-refresh list, asking the controller for
 * pages of 20 items of type 1. getData first passes the id and type of any message given through
 * setMessageVO to StaticConstant, then loads page 1. The controller's response arrives in showUI,
 * which builds the adapter and list listeners on first use, fills or extends the list and turns
 * load-more on or off against the total count. Refresh, load-more and a successful return from
 * request 0 all go back through getFavoriteList.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.search.ConsultListParam;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_CONSULT_Controller;
import com.ixrofen.client.ui.adapter.UserMessageListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class UserMessageFragment extends AiFabaseFragment {

	@ViewInject(R.id.listview)
	private BaseListView listView;
	private UserMessageListAdapter adapter;
	/**
	 * Created on first load and dropped in onDestroyView, so a load after the view is rebuilt
	 * makes a new one.
	 */
	private URL_USER_CONSULT_Controller controller;

	/**
	 * Optional; when null, getData skips the StaticConstant update and only loads the list.
	 */
	private MessageVO messageVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_favorite_layout,
				container, false);
		shouldClear = false;
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(
					messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		getFavoriteList(true);
		super.getData();
	}

	@Override
	public void onDestroyView() {
		// The list is emptied before the adapter is released; showUI builds a fresh adapter and
		// listener the next time results arrive.
		if (adapter != null && adapter.getCount() > 0) {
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

	private void getFavoriteList(boolean cleardate) {
		if (controller == null) {
			controller = new URL_USER_CONSULT_Controller(this);
		}
		ConsultListParam consultListParam = new ConsultListParam();
		consultListParam.setPage_size(20);
		int page = 1;
		// Next page follows the items already loaded
		if (!cleardate && adapter != null) {
			// With 40 items loaded this asks for page 3 (ceil(40 / 20) + 1).
			page = (int) Math.ceil(adapter.getCount() * 1.0
					/ 20.0) + 1;
		}
		// On a refresh the old items are cleared first, so showUI sees an empty adapter and
		// replaces the list instead of appending.
		if (page == 1 && adapter != null && adapter.getCount() > 0) {
			adapter.getMessageList().clear();
			adapter.notifyDataSetChanged();
		}
		consultListParam.setPage(page);
		consultListParam.setType(1);
		consultListParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
		controller.getLawyerConsult(consultListParam);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			LawyerConsultResult listResult = (LawyerConsultResult) result;
			if (adapter == null) {
				adapter = new UserMessageListAdapter(this);
				listView.setAdapter(adapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getFavoriteList(true);
					}

					@Override
					public void onLoadMore() {
						getFavoriteList(false);
					}
				});
			}
			// Adds to the rows already shown; an empty adapter takes the result's list as its own.
			if (adapter.getCount() > 0) {
				adapter.getMessageList().addAll(listResult.getConsultList());
			} else {
				adapter.setMessageList(listResult.getConsultList());
			}
			adapter.notifyDataSetChanged();
			// For example, 40 items shown with a total count of 40 turns load-more off.
			if (adapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Runs even when result is null, so the list's loading indicators still stop.
		StaticConstant.getInstance().updateUserRemind();
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case Activity.RESULT_OK:
				// 成功返回 刷新
				getFavoriteList(true);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Has an effect only if it is set before getData runs.
	 */
	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}

}
