/*
 * Binds the four views of a GetLawyerCouponAdapter.ViewHolder and releases them again. The
 * constructor looks up each view by id in the row view and assigns it to the holder field, and
 * unbind sets those fields back to null.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.ImaginaryLineView;

public class GetLawyerCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GetLawyerCouponAdapter.ViewHolder target;

  public GetLawyerCouponAdapter$ViewHolder_ViewBinding(GetLawyerCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted field name
    // appears in that error.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_get_coupon, "field 'tvGetCoupon'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.view, "field 'line'", ImaginaryLineView.class);
  }

  @Override
  public void unbind() {
    GetLawyerCouponAdapter.ViewHolder target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvName = null;
    target.tvGetCoupon = null;
    target.line = null;
  }
}
