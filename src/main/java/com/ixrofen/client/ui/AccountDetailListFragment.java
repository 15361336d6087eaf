/*
 * Shows a paged list of account income and expense entries, fetched 20 rows at a time through
 * requestData. getData and pull-to-refresh call getList(true) for page 1, and load-more calls
 * getList(false) for the next page. onSuccess hands each response to the handler, whose showUI
 * appends the rows and decides whether more can be loaded. setType and setMessageVO must be called
 * before getData, because type sets the account_type of every request and the adapter's mode.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.user.IEDetailListParam;
import com.ixrofen.base.vo.user.IEDetailListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.AccountDetailListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class AccountDetailListFragment extends AiFabaseFragment {
	@ViewInject(R.id.base_listview)
	private BaseListView listView;
	private AccountDetailListAdapter detailAdapter;
	/**
	 * Receives results that onSuccess posts as what 1 and reads the IEDetailListResult from the
	 * "data" bundle key, so showUI updates views on the handler's thread and not in the network
	 * callback.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				IEDetailListResult result = (IEDetailListResult) msg.getData()
						.getSerializable("data");
				showUI(result);
				break;
			}
		}

	};
	private String type = "";
	private MessageVO messageVO;

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		fragmentView = arg0.inflate(
				R.layout.aifa_account_detail_list_layout, arg1, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6,
				updateTime);
		return fragmentView;
	}
 
	@Override
	public void getData() {
		super.getData();
		//修改消息状态为已读
		if(messageVO!=null){
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		getList(true);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		if (result != null) {
			IEDetailListResult resultVo = (IEDetailListResult) result;
			// The adapter and its refresh/load-more listener are built once, on the first non-null
			// result; a type set after this point no longer reaches the adapter.
			if (detailAdapter == null) {
				detailAdapter = new AccountDetailListAdapter(this,mInflater);
				if ("奖励".equals(type)) {
					 detailAdapter.setType(type);
				}
				listView.setAdapter(detailAdapter);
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
			}
			if (detailAdapter.getDetailList() != null) {
				detailAdapter.getDetailList().addAll(resultVo.getIeDetailList());
				detailAdapter.notifyDataSetChanged();

			} else {
				detailAdapter.setDetailList(resultVo.getIeDetailList());
				detailAdapter.notifyDataSetInvalidated();
			}
			// Load-more stays on only while fewer rows are shown than the server's total, e.g. 40
			// of 57 keeps it on and 57 of 57 turns it off.
			if(detailAdapter.getCount()>=resultVo.getTotalCount()){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}
		// Runs even when result is null, so a null result still ends any refresh or load-more in
		// progress.
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	private void getList(boolean init) {
		IEDetailListParam param = new IEDetailListParam();
		param.setPage_size(20);
		int page = 1;
		if (!init && detailAdapter != null) {
		 
			// The next page follows from the rows already shown, e.g. 40 rows gives ceil(2.0)+1 =
			// 3.
			page = (int) Math.ceil(1.0 * detailAdapter.getCount()
					/ 20.0) + 1;
		}
		// A fresh page 1 empties the existing list first, so the addAll in showUI rebuilds it and
		// does not duplicate rows.
		if (page == 1 && detailAdapter != null && detailAdapter.getCount() > 0) {
			detailAdapter.getDetailList().clear();
			detailAdapter.notifyDataSetChanged();
		}
		param.setPage(page);
		if ("奖励".equals(type)) {
			param.setAccount_type(2);
		}else{
			param.setAccount_type(1);
		}
		requestData("URL_GET_IEDETAIL_LIST", param,
				IEDetailListResult.class, AccountDetailListFragment.this, true,null);

	}

	@Override
	public void onSuccess(BaseResult result, String url) {
		super.onSuccess(result, url);
		sendHandler(handler, result, 1);
	}

	@Override
	public void onFailure(final BaseResult result, String url) {
		super.onFailure(result, url);
		showToastInThread(result.getStatusCodeInfo());
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}
}
