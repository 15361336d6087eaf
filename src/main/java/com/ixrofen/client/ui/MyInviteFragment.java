/*
 * Lists the users the current user has referred, twenty per page, with pull-to-refresh and
 * load-more. Its type string selects whether plain users or lawyers are requested. Replies are
 * passed to a handler that builds the adapter on first use and then appends later pages.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserReferrerListParam;
import com.ixrofen.base.vo.user.UserReferrerListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.MyInviteAdapter;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.BaseListView.IXListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyInviteFragment extends AiFabaseFragment {
	@ViewInject(R.id.listview)
	private BaseListView listView;
	private MyInviteAdapter adapter;
	/**
	 * Only "friend" selects user type 1. Any other value, including null from the no-argument
	 * constructor, requests type 2.
	 */
	private String type;

	public MyInviteFragment() {
	}

	public MyInviteFragment(String type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and kept. When the activity replaces this fragment back in,
		// the cached view is first detached from its old parent, because a view can have only one
		// parent.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_favorite_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			
			baseHandler.sendEmptyMessageAtTime(6,updateTime);
			
		}
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		request(true);
	}

	/**
	 * 网络请求
	 */
	private void request(boolean isRefresh) {
		UserReferrerListParam param = new UserReferrerListParam();
		if ("friend".equals(type)) {
			param.setUser_type(1);// 1: 普通好友
		} else {
			param.setUser_type(2);// 2: 律师好友
		}
		int page = 1;
		if (!isRefresh && adapter != null) {
			// For example, 40 rows gives ceil(2.0)+1 = 3 and 45 rows gives ceil(2.25)+1 = 4. A
			// refresh always requests page 1 and empties the current rows first.
			page = (int)(Math.ceil(adapter.getCount()* 1. / 20) + 1);
		}
		if(page ==1){
			if(adapter!=null && adapter.getData()!=null){
				adapter.getData().clear();
				adapter.notifyDataSetChanged();
			}
		}
		param.setPage(page);
		param.setPage_size(20);
		requestData("URL_GET_USER_REFERRER_LIST", param, UserReferrerListResult.class,
				this, true, null);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				UserReferrerListResult result = (UserReferrerListResult) msg
						.getData().getSerializable("data");
				initList(result);
			}
		};
	};

	/**
	 * 初始化列表数据
	 */
	private void initList(UserReferrerListResult result) {

		if (result != null) {
			if (adapter == null) {
				adapter = new MyInviteAdapter(mInflater);
				listView.setAdapter(adapter);
				listView.setXListViewListener(new IXListViewListener() {
					@Override
					public void onRefresh() {
						request(true);
					}

					@Override
					public void onLoadMore() {
						request(false);
					}
				});
			}

			if (adapter.getData() == null) {
				adapter.setData(result.getUserList());
			} else {
				adapter.getData().addAll(result.getUserList());
			}
			adapter.notifyDataSetChanged();

			// 设置页码判断是否需要加载更多
			if (adapter.getCount() != 0 && adapter.getCount() % 20 == 0) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		}

		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public void onSuccess(BaseResult rs, String url) {
		super.onSuccess(rs, url);
		// Every success is treated as a list reply without checking the url, since this fragment
		// sends only the referrer-list request.
		sendHandler(handler, rs, 1);
	}

	@Override
	public void onFailure(BaseResult rs, String url) {
		super.onFailure(rs, url);
		// A failure only shows the status message. The pull indicators are not stopped on this
		// path.
		showToastInThread(rs.getStatusCodeInfo());
	}

}
