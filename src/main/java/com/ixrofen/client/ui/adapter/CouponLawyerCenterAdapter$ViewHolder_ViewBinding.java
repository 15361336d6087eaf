/*
 * Binds the six view fields of a coupon row holder to child views looked up by id in the row, and
 * clears them again on unbind. The constructor must run once per inflated row before the adapter
 * touches any holder field. unbind may be called only once per binding.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.ImaginaryLineView;

public class CouponLawyerCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponLawyerCenterAdapter.ViewHolder target;

  public CouponLawyerCenterAdapter$ViewHolder_ViewBinding(CouponLawyerCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the row or the view has
    // another type; the quoted field name is what that error message reports.
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.ivCouponState = Utils.findRequiredViewAsType(source, R.id.iv_coupon_state, "field 'ivCouponState'", ImageView.class);
    target.tvCouponGet = Utils.findRequiredViewAsType(source, R.id.tv_coupon_get, "field 'tvCouponGet'", TextView.class);
    // The holder field named view is a dashed-line view, so a mismatched layout fails here rather
    // than later when the adapter styles it.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImaginaryLineView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponLawyerCenterAdapter.ViewHolder target = this.target;
    // The first call nulls target, so a second unbind hits this check and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponPrice = null;
    target.tvCouponName = null;
    target.ivCouponState = null;
    target.tvCouponGet = null;
    target.view = null;
    target.iv_avatar = null;
  }
}
