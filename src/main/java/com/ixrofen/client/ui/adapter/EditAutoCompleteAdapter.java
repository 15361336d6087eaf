/*
 * Shows autocomplete suggestions for the writ search screen, one contract name per row. Tapping a
 * row opens the detail screen for that contract, passing its id and name. setData must be called
 * first; until then the list is empty.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.search.AutoCompleteContractVO;
import com.ixrofen.client.R;
import com.ixrofen.client.ui.LawWritDetailActivity;
import com.ixrofen.client.ui.SearchWritActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 编辑输入框 自动填充适配器
 */
public class EditAutoCompleteAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private SearchWritActivity activity;
	
	public EditAutoCompleteAdapter(SearchWritActivity mContext) {
		inflater = LayoutInflater.from(mContext);
		activity = mContext;
	}

	/**
	 * Stays null until setData is called, and getCount reports 0 until then.
	 */
	private List<AutoCompleteContractVO> contractList;
	
	@Override
	public int getCount() {
		return contractList == null ? 0 : contractList.size();
	}

	@Override
	public Object getItem(int position) {
		return contractList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_autocomplete_layout, null);
			viewHold = new ViewHold();
			// ViewUtils.inject fills the @ViewInject fields of the holder from the inflated row.
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold) convertView.getTag();
		}
		
		final AutoCompleteContractVO contractVO = contractList.get(position);
		viewHold.name.setText(contractVO.getContract_name());	
		// A new listener is made on every bind and captures this position's contract, so a
		// recycled row never opens the contract it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedItem(contractVO);
			}
		});
		
		return convertView;
	}

	/**
	 * The detail activity gets the contract id under "id" and the name under "name"; the key
	 * spelling has to match what it reads.
	 */
	protected void selectedItem(AutoCompleteContractVO contractVO) {
		Bundle data = new Bundle();
		data.putInt("id",contractVO.getContract_id());
		data.putString("name", contractVO.getContract_name());
		Intent intent =new Intent(activity, LawWritDetailActivity.class);
		intent.putExtras(data);
		activity.startActivity(intent);
		// The transition has to be set right after startActivity to affect this launch.
		activity.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}
	
	class ViewHold {
		@ViewInject(R.id.name)
		private TextView name;
	}

	/**
	 * Holds the caller's list reference without notifying the list, so callers must call
	 * notifyDataSetChanged after changing it.
	 */
	public void setData(List<AutoCompleteContractVO> contractList) {
		this.contractList = contractList;
	}
}
