/*
 * Adapter that shows one row per CashLogVO withdrawal record. The caller hands in the list through
 * setCashList, getCount reports its size, and getView inflates or reuses a row, then writes the
 * record's id, price, account, creation time and status into views held by an injected ViewHold.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.base.vo.user.CashLogVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CashAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<CashLogVO> cashList;
	private AiFabaseFragment aiFaBaseActivity;

	public CashAdapter(AiFabaseFragment aiFaBaseActivity,
			LayoutInflater mInflater) {
		this.aiFaBaseActivity = aiFaBaseActivity;
		this.mInflater = mInflater;
	}

	public List<CashLogVO> getCashList() {
		return cashList;
	}

	public void setCashList(List<CashLogVO> cashList) {
		this.cashList = cashList;
	}

	@Override
	public int getCount() {
		// A list that is null or was never set gives zero rows, so getView is never asked for a
		// position.
		return cashList == null ? 0 : cashList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position number itself, not the CashLogVO, so callers must read the record
		// from getCashList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		// Each newly inflated row keeps its ViewHold as its tag, so a recycled row skips both
		// inflation and the view lookup.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.aifa_cash_item_layout,
					null);
			viewHold = new ViewHold();
			// ViewUtils.inject fills each @ViewInject field with the view of the matching id
			// inside this row.
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		CashLogVO vo = cashList.get(position);

		viewHold.orderNum.setText(vo.getCash_id() + "");
		viewHold.orderValue.setText(vo.getPrice() + "元");
		viewHold.orderzhifubao.setText(vo.getAccount());
		viewHold.orderTime.setText(vo.getCreate_time());
		// Only status 1 shows "已提现"; every other value, including 0, shows "审核中".
		if (vo.getStatus() == 1){
			(viewHold.status).setText("已提现");
		}else{
			(viewHold.status).setText("审核中");
		}
		return convertView;
	}

	/**
	 * Holds the five views of one row; status is a Button, though only its text is set here.
	 */
	private class ViewHold {

		@ViewInject(R.id.cash_item_order)
		private TextView orderNum;
		@ViewInject(R.id.cash_item_cash)
		private TextView orderValue;
		@ViewInject(R.id.cash_item_zhifubao)
		private TextView orderzhifubao;
		@ViewInject(R.id.cash_item_time)
		private TextView orderTime;
		@ViewInject(R.id.cash_item_status)
		private Button status;
	}
}
