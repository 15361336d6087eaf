/*
 * Shows case types as a single-choice list of labels and highlights the row at currentIndex. Each
 * label carries its CaseTypeVO as its default tag and its position under R.id.tag_second. The
 * shared click listener reads both tags, reports them to the registered CaseTypeOnItemClick, then
 * moves the highlight and redraws the list.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CaseTypeAdapter extends BaseAdapter {

	private List<CaseTypeVO> caseTypeVOList;
	private LayoutInflater inflater;
	private CaseOnclick caseOnclick;
	private CaseTypeOnItemClick onItemClick;
	/**
	 * Position of the highlighted row. It is set by the constructor and changed only by clicks; an
	 * index outside the list highlights nothing.
	 */
	private int currentIndex = 0;

	public CaseTypeAdapter(List<CaseTypeVO> caseTypeVOList,
			LayoutInflater inflater, int currentIndex) {
		this.caseTypeVOList = caseTypeVOList;
		this.inflater = inflater;
		caseOnclick = new CaseOnclick();
		this.currentIndex = currentIndex;
	}

	@Override
	public int getCount() {
		return caseTypeVOList == null ? 0 : caseTypeVOList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CaseTypeViewHold hold = null;

		if (convertView == null) {

			convertView = inflater
					.inflate(R.layout.aifa_casetype_item_layout, null);

			hold = new CaseTypeViewHold();

			ViewUtils.inject(hold, convertView);

			convertView.setTag(hold);
		} else {
			hold = (CaseTypeViewHold) convertView.getTag();
		}
		
		// Both branches set the selected state and the background, so a recycled row drops a
		// highlight it had for another position.
		if (position == currentIndex) {
			hold.caseLable.setSelected(true);
			hold.caseLable.setBackgroundResource(R.drawable.aifa_casetype_bg1);
		} else {
			hold.caseLable.setSelected(false);
			hold.caseLable.setBackgroundResource(R.drawable.aifa_casetype_bg0);
		}

		hold.caseLable.setText(caseTypeVOList.get(position).getCase_type_name());
		hold.caseLable.setTag(caseTypeVOList.get(position));
		// The position is stored as a boxed Integer, which the click listener unboxes.
		hold.caseLable.setTag(R.id.tag_second, position);
		hold.caseLable.setOnClickListener(caseOnclick);
		return convertView;
	}

	private class CaseTypeViewHold {
		@ViewInject(R.id.casetype_item_lable)
		private TextView caseLable;

	}

	public void setOnItemClick(CaseTypeOnItemClick onItemClick) {
		this.onItemClick = onItemClick;
	}

	public interface CaseTypeOnItemClick {
		public void onItemClick(int index, CaseTypeVO caseTypeVO);
	}

	private class CaseOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			int index = (Integer) v.getTag(R.id.tag_second);
			CaseTypeVO caseTypeVO = (CaseTypeVO) v.getTag();
			// The listener runs before currentIndex changes, so it can still see the old
			// selection. With no listener set, the highlight still moves.
			if (onItemClick != null) {
				onItemClick.onItemClick(index, caseTypeVO);
			}
			currentIndex = index;
			notifyDataSetChanged();

		}

	}
}
