/*
 * Binds a list of judgements one per row, showing each one's title and court in two text views.
 * The views are injected into a holder kept in the row's tag, and the holder is reused when the
 * list view recycles the row.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.judgement.LawyerJudgementVO;
import com.ixrofen.client.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LawyerCaseAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<LawyerJudgementVO> judgementList;
	
	public LawyerCaseAdapter( LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	@Override
	public int getCount() {
		// A null list reports no rows, so getView and getItem are reached only after a list has
		// been set.
		return judgementList==null?0:judgementList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return judgementList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.aifa_lawyer_case_layout,
					null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// The list is read by position on every bind, so a recycled row always shows the current
		// entry's title and court.
		LawyerJudgementVO vo=judgementList.get(position);
		viewHold.tv_title.setText(vo.getTitle());
		viewHold.tv_fayuan.setText(vo.getCourt());
		return convertView;
	}
	class ViewHold {
		@ViewInject(R.id.tv_title)
		private TextView tv_title;
		@ViewInject(R.id.tv_fayuan)
		private TextView tv_fayuan;
	}
	/**
	 * This only swaps the reference; the rows change after notifyDataSetChanged is called on this
	 * adapter.
	 */
	public void setJudgementList(List<LawyerJudgementVO> judgementList) {
		this.judgementList = judgementList;
	}
	public List<LawyerJudgementVO> getJudgementList() {
		return judgementList;
	}
	
}
