/*
 * Shows case types as labels the user can toggle, with at most three chosen at once. Chosen types
 * live in currentMap, keyed by case type id, and getView checks that map to pick each row's
 * highlight. The shared click listener reports the tapped position and CaseTypeVO to the
 * registered callback, then adds or removes that type in the map and redraws. The fragment is used
 * only to show a toast when the limit is reached.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class CaseTypeCheckAdapter extends BaseAdapter {

	private List<CaseTypeVO> caseTypeVOList;
	private LayoutInflater inflater;
	private CaseOnclick caseOnclick;
	private CaseTypeOnItemClick onItemClick;
	/**
	 * Holds the map object passed to setCurrentMap, so clicks change the caller's map in place. If
	 * none was set, it is created on the first click.
	 */
	private HashMap<Integer, CaseTypeVO> currentMap;
	
	private AiFabaseFragment aiFabaseFragment;

	public CaseTypeCheckAdapter(AiFabaseFragment aiFabaseFragment,
			List<CaseTypeVO> caseTypeVOList, LayoutInflater inflater) {
		this.aiFabaseFragment =  aiFabaseFragment;
		
		this.caseTypeVOList = caseTypeVOList;
		this.inflater = inflater;
		caseOnclick = new CaseOnclick();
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

		// Membership is checked by case type id, not by position, so the highlight follows the
		// type rather than the row index.
		if (currentMap != null && currentMap.get(caseTypeVOList.get(position).getCase_type_id()) != null) {
			hold.caseLable.setSelected(true);
			hold.caseLable.setBackgroundResource(R.drawable.aifa_casetype_bg1);
		} else {
			hold.caseLable.setSelected(false);
			hold.caseLable.setBackgroundResource(R.drawable.aifa_casetype_bg0);
		}

		hold.caseLable.setText(caseTypeVOList.get(position).getCase_type_name());
		hold.caseLable.setTag(caseTypeVOList.get(position));
		hold.caseLable.setTag(R.id.tag_second, position);
		hold.caseLable.setOnClickListener(caseOnclick);
		return convertView;
	}

	private class CaseTypeViewHold {
		@ViewInject(R.id.casetype_item_lable)
		private TextView caseLable;

	}

	public HashMap<Integer, CaseTypeVO> getCurrentMap() {
		return currentMap;
	}

	public void setCurrentMap(HashMap<Integer, CaseTypeVO> currentMap) {
		this.currentMap = currentMap;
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

			// Fires before the toggle, so the callback sees the selection as it was before this
			// click, including for a click the limit refuses.
			if (onItemClick != null) {
				onItemClick.onItemClick(index, caseTypeVO);
			}

			if (currentMap == null) {
				currentMap = new HashMap<Integer, CaseTypeVO>();
			} 
			
			// A selected type is removed. An unselected type is added only while fewer than three
			// are held; for example, with three chosen, tapping a fourth shows the toast and
			// leaves the map unchanged.
			if (currentMap.containsKey(caseTypeVO.getCase_type_id())) {
				currentMap.remove(caseTypeVO.getCase_type_id());
			} else {
				if (currentMap.size() >= 3) {
					aiFabaseFragment.showToast("最多选三个！");
					
				} else {
					currentMap.put(caseTypeVO.getCase_type_id(), caseTypeVO);
				}
				
			}

			// The list is redrawn after every click, including a refused one.
			notifyDataSetChanged();

		}

	}
}
