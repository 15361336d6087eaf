/*
 * Shows a user's coupons as list rows. Each row is styled by the coupon's use status and validity
 * status, and taps on its use and share buttons go to listeners the caller supplies. getView
 * reuses rows through a ButterKnife-bound ViewHolder and fills them from the UserCouponVO at that
 * position. It also stores that coupon as a keyed tag on the two buttons, so the shared listeners
 * can tell which coupon was tapped. A listener set after rows are bound reaches only rows bound
 * afterwards.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.base.vo.coupon.UserCouponVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 我的优惠券列表适配器
 */
public class MyCouponCenterAdapter extends BaseAdapter {

    private AiFabaseFragment aiFabaseFragment;
    private LayoutInflater mInflater;
    private List<UserCouponVO> couponList;
    private BitmapUtils bitmapUtils;
    private View.OnClickListener toUseClick;
    private View.OnClickListener shareClick;

    /**
     * The inflater is supplied by the caller instead of being built from the fragment's context.
     */
    public MyCouponCenterAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater inflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.mInflater = inflater;
        this.bitmapUtils = AiFaApplication.getBitmapUtils();
    }

    public List<UserCouponVO> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<UserCouponVO> couponList) {
        this.couponList = couponList;
    }

    @Override
    public int getCount() {
        // A null coupon list shows as an empty list rather than failing.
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
        // Inflating only when nothing is recycled; the ViewHolder constructor binds the views
        // once, and the holder is kept in the row's plain tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_list_item_mycouponcenter_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserCouponVO userCouponVO = couponList.get(position);

        //使用状态设置
        if (userCouponVO.getUse_status() == 1) {//未使用
            holder.rlLeft.setBackgroundResource(R.drawable.wodeyouhuiquan_icon_blue);
            holder.tvCouponUse.setVisibility(View.VISIBLE);
            holder.tvShare.setVisibility(View.VISIBLE);
            holder.ivShare.setVisibility(View.VISIBLE);
            holder.ivState.setVisibility(View.GONE);
            holder.ivTips.setVisibility(View.VISIBLE);
        } else {//已使用或已过期
            holder.rlLeft.setBackgroundResource(R.drawable.wodeyouhuiquan_icon_gray);
            holder.tvCouponUse.setVisibility(View.GONE);
            holder.tvShare.setVisibility(View.GONE);
            holder.ivShare.setVisibility(View.GONE);
            holder.ivTips.setVisibility(View.GONE);
            holder.ivState.setVisibility(View.VISIBLE);
            // Any status other than 1 and 2 falls through to the last stamp image.
            if (userCouponVO.getUse_status() == 2) {//已使用
                holder.ivState.setBackgroundResource(R.drawable.wodeyouhuiquan_icon_yishiyong);
            } else {//已过期
                holder.ivState.setBackgroundResource(R.drawable.wodeyouhuiquan_icon_yiguoqi);
            }

        }
        //新券和即将过期标记
        if (userCouponVO.getValid_status() == 1) {//新券
            holder.ivTips.setBackgroundResource(R.drawable.wodeyouhuiquan_icon_new);
        } else if(userCouponVO.getValid_status() == 2){//即将过期
            holder.ivTips.setBackgroundResource(R.drawable.wodeyouhuiquan_icon_kuaiguoqi);
        }else if (userCouponVO.getUse_status() == 1) {
            holder.ivTips.setVisibility(View.INVISIBLE);
        }


        // Adding an empty string turns the discount into text before it reaches setText.
        holder.tvCouponPrice.setText(userCouponVO.getDiscount() + "");
        // When a lawyer is attached, the spending limit is hidden with INVISIBLE, so the row keeps
        // its layout. Otherwise the minimum spend is shown.
        if (userCouponVO.getLawyer() != null) {
            holder.tvCouponLimit.setVisibility(View.INVISIBLE);
        } else {
            holder.tvCouponLimit.setVisibility(View.VISIBLE);
            holder.tvCouponLimit.setText("满" + userCouponVO.getMoney_confine() + "元可用");
        }
        holder.tvCouponName.setText(userCouponVO.getCoupon_name());
        holder.tvCouponDesc.setText(userCouponVO.getOrder_confine_str());
        holder.tvTime.setText("有效期至" + userCouponVO.getCoupon_valid_time());
        // The coupon travels on keyed tags (tag_1 for use, tag_2 for share), which the caller's
        // listeners read back to learn which coupon was tapped.
        holder.tvCouponUse.setTag(R.id.tag_1, userCouponVO);
        holder.tvCouponUse.setOnClickListener(toUseClick);
        holder.tvShare.setTag(R.id.tag_2, userCouponVO);
        holder.tvShare.setOnClickListener(shareClick);
        return convertView;
    }

    public void setToUseClick(View.OnClickListener toUseClick) {
        this.toUseClick = toUseClick;
    }

    public void setShareClick(View.OnClickListener shareClick) {
        this.shareClick = shareClick;
    }

    /**
     * The fields are not private so that MyCouponCenterAdapter$ViewHolder_ViewBinding can assign
     * and clear them directly.
     */
    static class ViewHolder {
        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.tv_coupon_limit)
        TextView tvCouponLimit;
        @BindView(R.id.rl_left)
        RelativeLayout rlLeft;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_desc)
        TextView tvCouponDesc;
        @BindView(R.id.tv_coupon_use)
        TextView tvCouponUse;
        @BindView(R.id.iv_tips)
        ImageView ivTips;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.iv_state)
        ImageView ivState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
