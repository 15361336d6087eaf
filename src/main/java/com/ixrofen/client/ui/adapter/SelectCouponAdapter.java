/*
 * Supplies rows for a coupon-choosing list. The caller sets the coupon list and the chosen index,
 * and getView inflates or reuses a row, binds its views through ViewHolder and styles it by each
 * coupon's use status. Usable coupons get a blue background, darker text and a selector whose
 * selected state marks the chosen row; other coupons are grayed and their selector is hidden.
 * Nothing here redraws the list, so changes to the list or the index show only when getView next
 * runs.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.base.vo.coupon.UserCouponVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;

import java.util.List;

public class SelectCouponAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private AiFabaseFragment aiFabaseFragment;
	private List<UserCouponVO> couponList;
	/**
	 * Position of the selected coupon; it starts at 0, so the first row shows as selected, if
	 * usable, until setIndex is called.
	 */
	private int index;

	public SelectCouponAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater mInflater) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.mInflater = mInflater;
	}

	public List<UserCouponVO> getCouponList() {
		return couponList;
	}

	public void setCouponList(List<UserCouponVO> couponList) {
		this.couponList = couponList;
	}

	@Override
	public int getCount() {
		return couponList == null ? 0 : couponList.size();
	}

	@Override
	public Object getItem(int position) {
		return couponList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.aifa_list_item_selectcoupon_layout, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// The tag set at inflation carries the holder, so recycled rows skip the id lookups.
			holder = (ViewHolder) convertView.getTag();
		}
		UserCouponVO vo = couponList.get(position);
		// Only status 1 counts as usable; every other value takes the gray branch.
		if(vo.getUse_status() == 1) {
			holder.ib_select_coupon.setVisibility(View.VISIBLE);
			holder.rlLeft.setBackgroundResource(R.drawable.wodeyouhuiquan_icon_blue);
			holder.tvCouponName.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray6));
			holder.tvCouponDesc.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray6));
			holder.tvTime.setTextColor(aiFabaseFragment.getResources().getColor( R.color.main_text_gray6));
			// Both outcomes set the selected state, because a recycled row may still carry the
			// state of the row it showed before.
			if (position == index) {
				holder.ib_select_coupon.setSelected(true);
			} else {
				holder.ib_select_coupon.setSelected(false);
			}
		} else {
			holder.ib_select_coupon.setVisibility(View.GONE);
			holder.rlLeft.setBackgroundResource(R.drawable.wodeyouhuiquan_icon_gray);
			holder.tvCouponName.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
			holder.tvCouponDesc.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
			holder.tvTime.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
			// Only the gray branch clears a click listener; the usable branch sets none here.
			holder.ib_select_coupon.setOnClickListener(null);
		}

		// Concatenating with "" turns the discount into a String before it is displayed.
		holder.tvCouponPrice.setText(vo.getDiscount()+"");
		// A non-null lawyer hides the spending limit; otherwise the limit text is built from
		// money_confine, e.g. 100 gives "满100元可用".
		if(vo.getLawyer() != null) {
			holder.tvCouponLimit.setVisibility(View.GONE);
		} else {
			holder.tvCouponLimit.setVisibility(View.VISIBLE);
			holder.tvCouponLimit.setText("满"+vo.getMoney_confine()+"元可用");
		}
		holder.tvCouponName.setText(vo.getCoupon_name());
		holder.tvCouponDesc.setText(vo.getOrder_confine_str());
		holder.tvTime.setText(vo.getCoupon_valid_time());
		return convertView;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Holds the row's child views; its fields are assigned by the generated binding class that
	 * ButterKnife.bind finds for this holder.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_coupon_price) TextView tvCouponPrice;
		@BindView(R.id.tv_coupon_limit) TextView tvCouponLimit;
		@BindView(R.id.rl_left) LinearLayout rlLeft;
		@BindView(R.id.tv_coupon_name) TextView tvCouponName;
		@BindView(R.id.tv_coupon_desc) TextView tvCouponDesc;
		@BindView(R.id.tv_time) TextView tvTime;
		@BindView(R.id.ib_select_coupon) TextView ib_select_coupon;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
