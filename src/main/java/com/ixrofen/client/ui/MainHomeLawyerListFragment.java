/*
 * Shows a list of lawyers that the host supplies through setData, with a link to the full lawyer
 * screen. The view is inflated and injected once, cached in fragmentView, and detached from any
 * earlier parent before it is returned. initData hands the current list to the adapter only on
 * that first build, so setData must be called before the fragment's view is first created.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.utils.DynaSetListViewHeight;
import com.ixrofen.client.view.MyListview;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class MainHomeLawyerListFragment extends AiFabaseFragment {
	@ViewInject(R.id.ll_lawyer_list)
	private MyListview listView;
	@ViewInject(R.id.tv)
	private TextView tv;
	/**
	 * Set only through setData. A later call changes this field alone, and nothing shown here
	 * passes the new value to the adapter.
	 */
	private List<LawyerVO> data;
	private LawyerListAdapter lawyerListAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.main_home_lawyer_list_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			initData();
		}
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	private void initData() {
		// The header background turns red2 only when the switch equals 2018; otherwise the
		// layout's own color remains.
		if (StaticConstant.year_icon_switch == 2018) {
			tv.setBackgroundColor(mContext.getResources().getColor(R.color.red2));
		}
		lawyerListAdapter = new LawyerListAdapter(MainHomeLawyerListFragment.this, mInflater, "home_lawyer_item");
		lawyerListAdapter.setLawyerVOs(data);
		// The adapter is set before the height pass that follows, which sizes the list from its
		// items.
		listView.setAdapter(lawyerListAdapter);
		// 根据item自适应高度
		DynaSetListViewHeight.setListViewHeightBasedOnChildren(listView);
	}

	@OnClick(R.id.more_lawyer)
	private void moreLawyer(View view) {
		// Opens the full lawyer screen without passing any extras.
		toOtherActivity(INeedLawyerActivity.class, null);
	}

	public void setData(List<LawyerVO> data) {
		this.data = data;
	}

}
