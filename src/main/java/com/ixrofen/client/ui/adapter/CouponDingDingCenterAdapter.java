/*
 * Shows the coupon center list, one row per CouponVO in couponList, recycling rows through a
 * ButterKnife-bound ViewHolder kept in each row's tag. Each row shows the price, name, spending
 * limit and order condition. The action button's text, badge, color and listener depend on whether
 * the coupon is already taken and how much stock is left. Clicks go to two listeners supplied by
 * the owner, one for claiming and one for using; they find the coupon in the button's tag_1 or
 * tag_2.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.base.vo.coupon.CouponVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.view.ImaginaryLineView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

//优惠券中心适配器
public class CouponDingDingCenterAdapter extends BaseAdapter {

    private List<CouponVO> couponList;// 数据，设置数据时，直接 = list

    public List<CouponVO> getData() {
        return couponList;
    }

    public void setData(List<CouponVO> couponList) {
        this.couponList = couponList;
    }

    private AiFabaseFragment aiFabaseFragment;
    private LayoutInflater mInflater;
    private BitmapUtils bitmapUtils;

    public CouponDingDingCenterAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater inflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        mInflater = inflater;
        bitmapUtils = AiFaApplication.getBitmapUtils();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return couponList == null ? 0 : couponList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the CouponVO itself, while getItemId returns only the position.
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder bound only when there is no recycled view; otherwise
        // the holder stored in the tag is reused. Because of this, each bind must reset every
        // field it shows, or a recycled row keeps an earlier coupon's state.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.aifa_list_item_couponcenter_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 设置虚线
        holder.view.setLineAttribute(AiFaApplication.getInstance().getResources().getColor(R.color.separate_line2), 4, null);

        CouponVO couponVO = couponList.get(position);
        // Concatenating with an empty string turns the discount into text, so a discount of 10
        // shows as "10".
        holder.tvCouponPrice.setText(couponVO.getDiscount() + "");
        holder.tvCouponName.setText(couponVO.getCoupon_name());
        // A money_confine of 100 reads as "满100元可用".
        holder.tvCouponLimit.setText("满" + couponVO.getMoney_confine() + "元可用");
        holder.tvCouponDesc.setText(couponVO.getOrder_confine_str());

        //领券中心优惠券详情
        if (couponVO.getGet_status() == 0) {
            holder.tvCouponGet.setText("立即领取");
            holder.tvCouponGet.setTag(R.id.tag_1, couponVO);
            // The claim listener is set before the stock check so that the sold-out branch below
            // can clear it.
            holder.tvCouponGet.setOnClickListener(getCouponClick);
            if (couponVO.getRepertory_status() == 1) {
                //新券上线
                holder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_xinquanshangxian);
                holder.tvCouponGet.setBackgroundResource(R.drawable.cir_coupon_green);
            } else if (couponVO.getRepertory_status() == 2) {
                //人气火热
                holder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_renqihuore);
                holder.tvCouponGet.setBackgroundResource(R.drawable.cir_coupon_orange);
            } else if (couponVO.getRepertory_status() == 3) {
                //库存紧张
                holder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_kucunjinzhang);
                holder.tvCouponGet.setBackgroundResource(R.drawable.cir_coupon_red);

            } else {
                //已领完
                holder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_yilingwan);
                holder.tvCouponGet.setBackgroundResource(R.drawable.cir_coupon_gray);
                holder.tvCouponGet.setOnClickListener(null);
            }
        } else {
            //已领取
            holder.tvCouponGet.setText("去使用");
            holder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_yilingqu);
            holder.tvCouponGet.setBackgroundResource(R.drawable.cir_bg_blue2);

            holder.tvCouponGet.setTag(R.id.tag_2, couponVO);
            holder.tvCouponGet.setOnClickListener(toUseClick);
        }


        return convertView;
    }

    /**
     * Read at bind time, so both should be set before the list is shown. Rows bound before a
     * setter call keep the old listener until they are bound again.
     */
    private View.OnClickListener getCouponClick;
    private View.OnClickListener toUseClick;

    public void setGetCouponClick(View.OnClickListener getCouponClick) {
        this.getCouponClick = getCouponClick;
    }

    public void setToUseClick(View.OnClickListener toUseClick) {
        this.toUseClick = toUseClick;
    }

    /**
     * Fields are filled by ButterKnife.bind through the matching ViewBinding class, which requires
     * every id to be present in the row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.tv_coupon_limit)
        TextView tvCouponLimit;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_desc)
        TextView tvCouponDesc;
        @BindView(R.id.iv_coupon_state)
        ImageView ivCouponState;
        @BindView(R.id.tv_coupon_get)
        TextView tvCouponGet;
        @BindView(R.id.view)
        ImaginaryLineView view;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
