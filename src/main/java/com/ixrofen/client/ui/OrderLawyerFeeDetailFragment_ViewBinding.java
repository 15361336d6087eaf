/*
 * Connects the detail fragment's seven display fields and its lawyer-row click to the inflated
 * layout, and undoes both in unbind.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class OrderLawyerFeeDetailFragment_ViewBinding implements Unbinder {
  private OrderLawyerFeeDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the lawyer row.
   */
  private View view7f0805e3;

  public OrderLawyerFeeDetailFragment_ViewBinding(final OrderLawyerFeeDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or is not the expected view type, so
    // these ids must match the layout inflated in onCreateView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lawyer_info, "method 'onClick'");
    view7f0805e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The target's onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderLawyerFeeDetailFragment target = this.target;
    // Fails on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvLawyerName = null;
    target.tvOrderType = null;
    target.tvPayPrice = null;
    target.tvPayType = null;
    target.tvPayState = null;
    target.tvPayTime = null;

    // Detaching the listener matters because it holds the fragment, which would otherwise stay
    // reachable from the view.
    view7f0805e3.setOnClickListener(null);
    view7f0805e3 = null;
  }
}
