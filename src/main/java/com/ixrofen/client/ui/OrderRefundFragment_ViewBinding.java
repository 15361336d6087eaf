/*
 * Binds OrderRefundFragment to its layout: it puts the tv_content view in tvContent and sends
 * clicks on the refund-account and find-lawyer views to onViewClicked. It must be given a view
 * that contains all three ids, because the required-view lookups throw otherwise. unbind reverses
 * this by clearing the fragment's field and both listeners, and it can run only once.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class OrderRefundFragment_ViewBinding implements Unbinder {
  private OrderRefundFragment target;

  /**
   * Both click views are kept so that unbind can remove their listeners.
   */
  private View viewRefundAccount;

  private View viewFindLawyer;

  public OrderRefundFragment_ViewBinding(final OrderRefundFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_account, "method 'onViewClicked'");
    viewRefundAccount = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_lawyer, "method 'onViewClicked'");
    viewFindLawyer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefundFragment target = this.target;
    // target is set to null just after this check, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    viewRefundAccount.setOnClickListener(null);
    viewRefundAccount = null;
    viewFindLawyer.setOnClickListener(null);
    viewFindLawyer = null;
  }
}
