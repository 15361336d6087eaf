/*
 * ButterKnife binding for SelectCouponFragment: the constructor finds the list and the "no coupon"
 * button in the inflated view and routes the button's clicks to onViewClicked, and unbind clears
 * those references once.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class SelectCouponFragment_ViewBinding implements Unbinder {
  private SelectCouponFragment target;

  private View viewIbNoUseCoupon;

  public SelectCouponFragment_ViewBinding(final SelectCouponFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with the description text naming the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.ib_no_use_coupon, "field 'ibNoUseCoupon' and method 'onViewClicked'");
    target.ibNoUseCoupon = Utils.castView(view, R.id.ib_no_use_coupon, "field 'ibNoUseCoupon'", ImageButton.class);
    viewIbNoUseCoupon = view;
    // The debouncing listener filters rapid repeat clicks so a double tap does not post the event
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectCouponFragment target = this.target;
    // A null target marks bindings already released, so a second unbind fails rather than running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibNoUseCoupon = null;
    target.listview = null;

    viewIbNoUseCoupon.setOnClickListener(null);
    viewIbNoUseCoupon = null;
  }
}
