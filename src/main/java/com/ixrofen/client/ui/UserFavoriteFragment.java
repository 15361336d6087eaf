/*
 * Shows the user's followed lawyers in pages of 20, with pull-to-refresh, load-more and per-row
 * removal. getFavoriteList computes the page and asks the controller for it. showUI appends the
 * returned page, creates the adapter and list listeners on the first result, and turns load-more
 * off once all rows are shown. onCallBack with a lawyer id removes that row after a successful
 * removal.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.FavoriteVO;
import com.ixrofen.base.vo.user.UserFavoriteParam;
import com.ixrofen.base.vo.user.UserFavoriteResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_UPDATE_USER_FAVORITE_Controller;
import com.ixrofen.client.ui.adapter.FavoriteLawyerListAdapter2;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/*****
 * <br>
 * 功能简述: 用户的收藏页面<br>
 */
public class UserFavoriteFragment extends AiFabaseFragment implements
		URL_UPDATE_USER_FAVORITE_Controller.UpdateFavoriteListener {

	@ViewInject(R.id.listview)
	private BaseListView listView;

	private FavoriteLawyerListAdapter2 adapter;

	private URL_UPDATE_USER_FAVORITE_Controller controller;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and injected only once and then reused on later calls.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_favorite_layout,
					container, false);
			shouldClear = false;
			ViewUtils.inject(this, fragmentView);
			// Message 6 is posted for updateTime, once per first inflation.
			baseHandler.sendEmptyMessageAtTime(6,
					updateTime);
		}
		// A reused view may still be attached to its old container, and it must be detached before
		// it is returned.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void getData() {
		getFavoriteList(true);
		super.getData();
	}

	/**
	 * A refresh asks for page 1. Load-more asks for ceil(count / 20) + 1, so 35 rows gives
	 * ceil(1.75) + 1 = 3 and 40 rows gives 2 + 1 = 3.
	 */
	private void getFavoriteList(boolean isRefush) {
		if (controller == null) {
			controller = new URL_UPDATE_USER_FAVORITE_Controller(this);
			controller.setFavoriteListener(this);
		}
		BasePageParam param = new BasePageParam();
		param.setPage_size(20);
		int page = 1;
		if (isRefush == false && adapter != null) {
			page = (int) Math.ceil(adapter.getCount() * 1.0
					/ 20.0) + 1;
		}
		// Page 1 clears the current rows so that a refresh does not append duplicates.
		if (page == 1) {
			if (adapter != null && adapter.getCount() > 0) {
				adapter.getFavoriteList().clear();
				adapter.notifyDataSetChanged();
			}
		}
		param.setPage(page);
		controller.getFavoritrList(param);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			// The cast assumes every result delivered here is a UserFavoriteResult.
			UserFavoriteResult favoriteResult = (UserFavoriteResult) result;
			// 界面进行UI处理
			if (adapter == null) {
				// The adapter, the remove-click handler and the list listeners are set up only on
				// the first non-null result.
				adapter = new FavoriteLawyerListAdapter2(this, mInflater);
				adapter.setFavoriteClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each row's remove button carries its FavoriteVO as the tag; type 1 is
						// sent with the lawyer id.
						FavoriteVO favorite = (FavoriteVO) v.getTag();
						if (favorite != null) {
							UserFavoriteParam param = new UserFavoriteParam();
							param.setLawyer_id(favorite.getLawyer_id());
							param.setType(1);
							controller.removeFavorite(param);
						}
					}
				});
				listView.setAdapter(adapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					// 刷新
					@Override
					public void onRefresh() {
						getFavoriteList(true);
					}

					// 加载更多
					@Override
					public void onLoadMore() {
						getFavoriteList(false);
					}
				});
			}
			if (adapter.getFavoriteList() != null) {
				adapter.getFavoriteList().addAll(favoriteResult.getFavoriteList());
			} else {
				adapter.setFavoriteList(favoriteResult.getFavoriteList());
			}
			adapter.notifyDataSetChanged();
			// Load-more is disabled once the shown rows reach the server's total count.
			if(adapter.getCount() >= favoriteResult.getTotalCount()){
				listView.setPullLoadEnable(false);
			}else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both loading indicators are stopped even when the result is null.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

	@Override
	public void onCallBack(BaseResult baseResult, int lawyer_id) {
		if (baseResult != null) {
			if (!StrUtil.isEmpty(baseResult.getStatusCodeInfo())) {
				showToast(baseResult.getStatusCodeInfo());
			}
			// Only a "success" status removes the row, and only the first row with that lawyer id.
			if (baseResult.getStatusCode().equals("success")) {
				if (adapter != null && adapter.getFavoriteList() != null
						&& adapter.getFavoriteList().size() > 0) {
					for (int i = 0; i < adapter.getFavoriteList().size(); i++) {
						if (adapter.getFavoriteList().get(i).getLawyer_id() == lawyer_id) {
							adapter.getFavoriteList().remove(i);
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public void onCallBack(BaseResult result) {

	}

}
