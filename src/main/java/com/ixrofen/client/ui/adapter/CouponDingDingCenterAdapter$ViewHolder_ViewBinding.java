/*
 * Connects CouponDingDingCenterAdapter.ViewHolder's fields to the views of one coupon row. The
 * constructor looks up each id in the row and stores the view in the holder. unbind later clears
 * those fields so the holder no longer references the views.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.ImaginaryLineView;

public class CouponDingDingCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponDingDingCenterAdapter.ViewHolder target;

  public CouponDingDingCenterAdapter$ViewHolder_ViewBinding(CouponDingDingCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when the id is absent or the
    // view has another type, so the row layout must contain all seven ids.
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'tvCouponLimit'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.ivCouponState = Utils.findRequiredViewAsType(source, R.id.iv_coupon_state, "field 'ivCouponState'", ImageView.class);
    target.tvCouponGet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_get, "field 'tvCouponGet'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImaginaryLineView.class);
  }

  @Override
  public void unbind() {
    CouponDingDingCenterAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponPrice = null;
    target.tvCouponLimit = null;
    target.tvCouponName = null;
    target.tvCouponDesc = null;
    target.ivCouponState = null;
    target.tvCouponGet = null;
    target.view = null;
  }
}
