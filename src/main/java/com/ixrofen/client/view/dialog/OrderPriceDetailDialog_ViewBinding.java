/*
 * ButterKnife binding for OrderPriceDetailDialog. The constructor resolves each annotated field
 * from the dialog's view and hooks the iv_close view to onViewClicked. unbind reverses both: it
 * clears the fields and removes the close listener. It is created by ButterKnife.bind and released
 * from the dialog's onDestroyView, and a second unbind throws IllegalStateException.
 */
package com.ixrofen.client.view.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class OrderPriceDetailDialog_ViewBinding implements Unbinder {
  private OrderPriceDetailDialog target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View closeView;

  /**
   * target is final so the anonymous listener can call it; that listener keeps the reference even
   * after this.target is cleared, which is why unbind also detaches it.
   */
  public OrderPriceDetailDialog_ViewBinding(final OrderPriceDetailDialog target, View source) {
    this.target = target;

    target.tvNeedPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_price, "field 'tvNeedPayPrice'", TextView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
    target.rlVipZhekou = Utils.findRequiredViewAsType(source, R.id.rl_vip_zhekou, "field 'rlVipZhekou'", RelativeLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvYuePrice = Utils.findRequiredViewAsType(source, R.id.tv_yue_price, "field 'tvYuePrice'", TextView.class);
    target.rlYue = Utils.findRequiredViewAsType(source, R.id.rl_yue, "field 'rlYue'", RelativeLayout.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tv_rmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tv_rmb'", TextView.class);
    // Throws if iv_close is absent; the description names the bound method for the error message.
    View view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderPriceDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNeedPayPrice = null;
    target.tvZhekou = null;
    target.rlVipZhekou = null;
    target.tvCouponPrice = null;
    target.rlCoupon = null;
    target.tvYuePrice = null;
    target.rlYue = null;
    target.tvPayWay = null;
    target.tvPayPrice = null;
    target.tv_rmb = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
