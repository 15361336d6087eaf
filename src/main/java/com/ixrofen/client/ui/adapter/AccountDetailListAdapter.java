/*
 * Binds account income and expense records to list rows. getView reuses rows through a ViewHold
 * stored in the view tag, fills in the description, time and signed amount, and attaches the
 * record under tag_first. One shared ItemOnclick reads that record back on tap and opens
 * AccountDetailActivity with the record's detail id under "id". setDetailList supplies the data
 * and getCount reports 0 until it is called.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.user.IEDetailVO;
import com.ixrofen.client.R;
import com.ixrofen.client.ui.AccountDetailActivity;
import com.ixrofen.client.ui.AccountDetailListFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * com.ixrofen.client.ui.adapter.AccountDetailListAdapter
 * @describe  账户明细适配器
 */
public class AccountDetailListAdapter extends BaseAdapter{
	private final LayoutInflater mInflater;
	
	private List<IEDetailVO> detailList;
	
	/**
	 * One listener instance is shared by all rows; each row's record is read from its tag when it
	 * is tapped.
	 */
	private final ItemOnclick itemOnclick;
	
	private final AccountDetailListFragment fragment;

	private String type = "";
	public AccountDetailListAdapter(AccountDetailListFragment fragment,
			LayoutInflater mInflater) {
		super();
		this.fragment = fragment;
		this.mInflater = mInflater;
		this.itemOnclick = new ItemOnclick();
	}

	@Override
	public int getCount() {
		return detailList == null ? 0 : detailList.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Unlike getCount, this does not guard against a null list.
		return detailList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		// New rows are inflated and injected once; recycled rows reuse the holder saved in their
		// plain tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.aifa_item_account_detail_layout2, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		IEDetailVO detailVO = detailList.get(position);
		viewHold.type.setText(detailVO.getDescribe());//标题
		viewHold.time.setText(detailVO.getCreate_time());
		// Type 1 gets a plus sign and every other type a minus sign, both followed by 元.
		if(detailVO.getType() == 1){
			viewHold.price.setText("+"+detailVO.getPrice() +"元");
		}else{
			viewHold.price.setText("-"+detailVO.getPrice()+"元");
		}
		// A keyed tag is used because the plain tag already holds the ViewHold.
		convertView.setTag(R.id.tag_first, detailVO);
		convertView.setOnClickListener(itemOnclick);
		return convertView;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public void setDetailList(List<IEDetailVO> detailList) {
		this.detailList = detailList;
	}

	public List<IEDetailVO> getDetailList() {
		return detailList;
	}

	private class ItemOnclick implements View.OnClickListener{
		
		@Override
		public void onClick(View v) {
			// Relies on getView having stored the record under tag_first on this row.
			IEDetailVO detailVO = (IEDetailVO) v.getTag(R.id.tag_first);
			Bundle bundle = new Bundle();
			bundle.putInt("id", detailVO.getDetail_id());
			fragment.toOtherActivity(AccountDetailActivity.class, bundle);
		}
		
	}
	
	class ViewHold{
		@ViewInject(R.id.type)
		private TextView type;
		@ViewInject(R.id.time)
		private TextView time;
		@ViewInject(R.id.price)
		private TextView price;
		

	}
	
}
