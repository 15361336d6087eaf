/*
 * Connects the fields of MyCouponCenterAdapter.ViewHolder to the views of one coupon row, in the
 * ButterKnife binding style. The constructor finds each of eleven views in the row by id and
 * assigns it to the matching holder field; ButterKnife throws if a view is missing or has the
 * wrong type. unbind clears the same fields and the stored target, and may run only once.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class MyCouponCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCouponCenterAdapter.ViewHolder target;

  public MyCouponCenterAdapter$ViewHolder_ViewBinding(MyCouponCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description appears only in the exception that ButterKnife throws when this
    // id is not found or the view has another type.
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'tvCouponLimit'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.tvCouponUse = Utils.findRequiredViewAsType(source, R.id.tv_coupon_use, "field 'tvCouponUse'", TextView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCouponCenterAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call is caught by the check above.
    this.target = null;

    target.tvCouponPrice = null;
    target.tvCouponLimit = null;
    target.rlLeft = null;
    target.tvCouponName = null;
    target.tvCouponDesc = null;
    target.tvCouponUse = null;
    target.ivTips = null;
    target.tvTime = null;
    target.tvShare = null;
    target.ivShare = null;
    target.ivState = null;
  }
}
