/*
 * Wires a SelectCouponAdapter.ViewHolder to the views of one inflated coupon row and later
 * releases them. The constructor looks up each child by id and stores it into the holder's fields,
 * and unbind nulls those fields again. ButterKnife.bind, called in the holder's constructor,
 * creates this object.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class SelectCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCouponAdapter.ViewHolder target;

  public SelectCouponAdapter$ViewHolder_ViewBinding(SelectCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the row or the view is not of the given class, so every one of these ids must exist in
    // the inflated layout.
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'tvCouponLimit'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", LinearLayout.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ib_select_coupon = Utils.findRequiredViewAsType(source, R.id.ib_select_coupon, "field 'ib_select_coupon'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCouponAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields, so unbind works once; a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponPrice = null;
    target.tvCouponLimit = null;
    target.rlLeft = null;
    target.tvCouponName = null;
    target.tvCouponDesc = null;
    target.tvTime = null;
    target.ib_select_coupon = null;
  }
}
