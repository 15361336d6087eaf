/*
 * Shows one coupon per list row, with price, name, lawyer avatar, a state badge and an action
 * button. Its look depends on whether the coupon was already claimed and on its stock level. The
 * fragment supplies the context Glide needs to load avatars. The three click listeners come from
 * outside and are attached while each row is built. Each row puts its CouponVO on the button and
 * the avatar as view tags, so the listeners can find the coupon that was tapped: key tag_1 for the
 * claim button, tag_2 for the use button and the avatar.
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
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class CouponLawyerCenterAdapter extends BaseAdapter {
    private List<CouponVO> couponList;
    private LayoutInflater mInflater;
    private BitmapUtils bitmapUtils;
    private AiFabaseFragment aiFabaseFragment;
    private View.OnClickListener getCouponClick;
    private View.OnClickListener toUseClick;
    private View.OnClickListener avatarClick;
    public CouponLawyerCenterAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater inflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.mInflater = inflater;
        bitmapUtils = AiFaApplication.getBitmapUtils();
    }

    public List<CouponVO> getData() {
        return couponList;
    }

    /**
     * Only the reference is kept and the list is not notified, so callers must call
     * notifyDataSetChanged after swapping data.
     */
    public void setData(List<CouponVO> couponList) {
            this.couponList = couponList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be shown before setData.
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
        ViewHolder viewHolder;
        // A new row is inflated and bound only when there is no recycled view; otherwise the
        // holder stored as the view's tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_list_item_couponcenter_layout_new, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The dashed separator is styled again on every bind, so recycled rows get the same style
        // as fresh ones.
        viewHolder.view.setLineAttribute(AiFaApplication.getInstance().getResources().getColor(R.color.separate_line2), 4, null);
        CouponVO couponVO = couponList.get(position);

        viewHolder.tvCouponPrice.setText(couponVO.getDiscount() + "");
        viewHolder.tvCouponName.setText(couponVO.getCoupon_name());
        // getLawyer() must be non-null for every coupon, or this call throws while the row is
        // built.
        Glide.with(aiFabaseFragment.mContext)
                .load(couponVO.getLawyer().getAvatar())
                .centerCrop()
                .into(viewHolder.iv_avatar);
        // Only get_status 0 counts as unclaimed; any other value takes the claimed branch.
        if (couponVO.getGet_status() == 0) {//未领取
            viewHolder.tvCouponGet.setText("立即领取");
            // The claim listener must read this coupon under tag_1, not tag_2.
            viewHolder.tvCouponGet.setTag(R.id.tag_1, couponVO);
            viewHolder.tvCouponGet.setOnClickListener(getCouponClick);
            // Stock levels 1, 2 and 3 select the matching badge and a green, orange or red button;
            // any other value is treated as sold out.
            if (couponVO.getRepertory_status() == 1) {//库存充足
                viewHolder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_xinquanshangxian);
                viewHolder.tvCouponGet.setBackgroundResource(R.drawable.cir_coupon_green);
            } else if (couponVO.getRepertory_status() == 2) {//库存一般
                viewHolder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_renqihuore);
                viewHolder.tvCouponGet.setBackgroundResource(R.drawable.cir_coupon_orange);
            } else if (couponVO.getRepertory_status() == 3) {//库存紧张
                viewHolder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_kucunjinzhang);
                viewHolder.tvCouponGet.setBackgroundResource(R.drawable.cir_coupon_red);
            } else {//没有库存
                viewHolder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_yilingwan);
                viewHolder.tvCouponGet.setBackgroundResource(R.drawable.cir_coupon_gray);
                // Removing the listener leaves the claim text visible but makes a sold-out coupon
                // untappable.
                viewHolder.tvCouponGet.setOnClickListener(null);
            }
        }else {//已经领取
            viewHolder.tvCouponGet.setText("去使用");
            viewHolder.ivCouponState.setBackgroundResource(R.drawable.lingquanzhongxin_icon_yilingqu);
            viewHolder.tvCouponGet.setBackgroundResource(R.drawable.cir_bg_blue2);
            viewHolder.tvCouponGet.setTag(R.id.tag_2, couponVO);
            viewHolder.tvCouponGet.setOnClickListener(toUseClick);
        }
        // The avatar carries the coupon under tag_2 in both branches, so the avatar listener can
        // reach the coupon's lawyer.
        viewHolder.iv_avatar.setTag(R.id.tag_2, couponVO);
        viewHolder.iv_avatar.setOnClickListener(avatarClick);
        return convertView;
    }

    /**
     * getView reads these fields at bind time, so a listener set after rows are drawn applies only
     * once the rows are bound again.
     */
    public void setGetCouponClick(View.OnClickListener getCouponClick) {
        this.getCouponClick = getCouponClick;
    }
    public void setToUseClick(View.OnClickListener toUseClick) {
        this.toUseClick = toUseClick;
    }
    public void setAvatarClick(View.OnClickListener avatarClick) {
        this.avatarClick = avatarClick;
    }

    static
    class ViewHolder {
        @BindView(R.id.iv_coupon_state)
        ImageView ivCouponState;
        @BindView(R.id.tv_coupon_price)
        TextView tvCouponPrice;
        @BindView(R.id.tv_coupon_name)
        TextView tvCouponName;
        @BindView(R.id.tv_coupon_get)
        TextView tvCouponGet;
        @BindView(R.id.view)
        ImaginaryLineView view;
        @BindView(R.id.iv_avatar)
        ImageView iv_avatar;
        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewBinding class,
         * which fails if any of the six ids is absent.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
