/*
 * Binds the view fields of OrderBidDetailFragment and clears them again. The constructor looks up
 * each id in the inflated source view and assigns it straight into the fragment's package-private
 * fields. unbind() sets every one of those fields back to null and drops its reference to the
 * fragment, so each instance can unbind only once.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class OrderBidDetailFragment_ViewBinding implements Unbinder {
  private OrderBidDetailFragment target;

  public OrderBidDetailFragment_ViewBinding(OrderBidDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The message text
    // names the field for that error.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvOrderType2 = Utils.findRequiredViewAsType(source, R.id.tv_order_type2, "field 'tvOrderType2'", TextView.class);
    target.tvPayPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_price2, "field 'tvPayPrice2'", TextView.class);
    target.tvPayType2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_type2, "field 'tvPayType2'", TextView.class);
    target.tvPayState2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_state2, "field 'tvPayState2'", TextView.class);
    target.tvPayTime2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_time2, "field 'tvPayTime2'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderBidDetailFragment target = this.target;
    // A second unbind() throws. target is cleared before the fields, so a repeat call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once tvOrderType is null, the handler in OrderBidDetailFragment skips any late result.
    target.tvOrderType = null;
    target.tvPayPrice = null;
    target.tvPayType = null;
    target.tvPayState = null;
    target.tvPayTime = null;
    target.tvOrderType2 = null;
    target.tvPayPrice2 = null;
    target.tvPayType2 = null;
    target.tvPayState2 = null;
    target.tvPayTime2 = null;
    target.rlBottom = null;
  }
}
