/*
 * Lists coupons a lawyer offers, showing a type name, a price and a claim button for each
 * CouponVO. The caller sets the list and a claim click listener. getView reuses row views through
 * a ButterKnife-bound ViewHolder kept in the tag. For an unclaimed coupon it puts the row position
 * on the button, so the shared listener can find that coupon in getLawyerCouponList.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.base.vo.coupon.CouponVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.view.ImaginaryLineView;

import java.util.List;

public class GetLawyerCouponAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private List<CouponVO> lawyerCouponList;
    private View.OnClickListener getCouponClick;

    /**
     * The inflater is built from the application instance, so the adapter needs no context
     * argument.
     */
    public GetLawyerCouponAdapter() {
        mInflater = LayoutInflater.from(AiFaApplication.getInstance());
    }

    @Override
    public int getCount() {
        return lawyerCouponList == null ? 0 : lawyerCouponList.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws if the list is null or the position is out of range. The list view only asks for
        // positions below getCount.
        return lawyerCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_get_lawyer_coupon_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CouponVO couponVO = lawyerCouponList.get(position);
        // Maps order_confine to a coupon type name. Only codes 1, 2, 8, 16 and 17 have names; any
        // other code leaves the text this view already had.
        switch (couponVO.getOrder_confine()) {
            case 8:
                viewHolder.tvName.setText("预约面谈优惠券");
                break;
            case 16:
                viewHolder.tvName.setText("代写文书优惠券");
                break;
            case 1:
                viewHolder.tvName.setText("图文咨询优惠券");
                break;
            case 2:
                viewHolder.tvName.setText("电话咨询优惠券");
                break;
            case 17:
                viewHolder.tvName.setText("律师函优惠券");
                break;
        }
        // Puts the currency sign before the discount and passes the sign as the target text with a
        // size factor of 0.8. For example, a discount of 20 gives the text "¥20".
        viewHolder.tvPrice.setText(TextViewUtil.changeTargetStrSize2("¥" + couponVO.getDiscount(), 0.8f, "¥"));

        // The dashed divider's colour and width of 4.0 are set again on every bind.
        viewHolder.line.setLineAttribute(AiFaApplication.getInstance().getResources().getColor(R.color.separate_line2), 4.0f, null);

        // A get_status of 0 means the coupon is not yet claimed, and only then is the button
        // clickable.
        if (couponVO.getGet_status() == 0) { //未领取
            viewHolder.tvGetCoupon.setBackgroundResource(R.drawable.cir_coupon_red);
            viewHolder.tvGetCoupon.setText("立即领取");
            // The stored position lets the click listener fetch the matching coupon from
            // getLawyerCouponList.
            viewHolder.tvGetCoupon.setTag(R.id.tag_1, position);
            viewHolder.tvGetCoupon.setOnClickListener(getCouponClick);
        } else {
            viewHolder.tvGetCoupon.setText("已领取");
            viewHolder.tvGetCoupon.setBackgroundResource(R.drawable.cir_coupon_gray);
            // The listener is cleared because row views are reused. A view bound earlier for an
            // unclaimed coupon would otherwise keep its claim listener.
            viewHolder.tvGetCoupon.setOnClickListener(null);
        }

        return convertView;
    }

    public void setLawyerCouponList(List<CouponVO> lawyerCouponList) {
        this.lawyerCouponList = lawyerCouponList;
    }

    public List<CouponVO> getLawyerCouponList() {
        return lawyerCouponList;
    }

    static class ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_get_coupon)
        TextView tvGetCoupon;
        @BindView(R.id.view)
        ImaginaryLineView line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Set this before rows are bound. Rows bound earlier keep whatever listener they got, which
     * may be null.
     */
    public void setGetCouponClick(View.OnClickListener getCouponClick) {
        this.getCouponClick = getCouponClick;
    }

}
