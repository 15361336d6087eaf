/*
 * Wires the detail fragment's view fields and its lawyer-row click to views in the inflated
 * layout, and undoes this on unbind. The constructor looks up each view by id as a required view
 * of the expected type, so a missing id or a wrong widget class fails at bind time. unbind nulls
 * the fields and the listener and can run only once.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class OrderSendLoveDetailFragment_ViewBinding implements Unbinder {
  private OrderSendLoveDetailFragment target;

  private View rlLawyerInfo;

  public OrderSendLoveDetailFragment_ViewBinding(final OrderSendLoveDetailFragment target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_lawyer_info, "method 'onClick'");
    rlLawyerInfo = view;
    // The debouncing listener ignores a second tap in the same burst, so target.onClick is not run
    // twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSendLoveDetailFragment target = this.target;
    // target is nulled before the cleanup, so a second unbind throws here instead of repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvLawyerName = null;
    target.tvOrderType = null;
    target.tvPayPrice = null;
    target.tvPayType = null;
    target.tvPayState = null;
    target.tvPayTime = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous class.
    rlLawyerInfo.setOnClickListener(null);
    rlLawyerInfo = null;
  }
}
