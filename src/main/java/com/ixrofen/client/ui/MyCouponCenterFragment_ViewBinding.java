/*
 * Binds MyCouponCenterFragment's annotated views and clicks. The constructor looks up each
 * required view in source, stores three of them in the target's fields, and attaches debouncing
 * listeners to three clickable views, all of which forward to onViewClicked. unbind undoes this
 * and can run only once.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.BaseListView;

public class MyCouponCenterFragment_ViewBinding implements Unbinder {
  private MyCouponCenterFragment target;

  /**
   * Kept so that unbind can detach the click listeners; tvInstructions is both a field and a click
   * target.
   */
  private View tvInstructionsView;
  private View tvGetCouponView;
  private View rlTopView;

  /**
   * findRequiredView throws if an id is missing from source, and the descriptive strings go into
   * that error message.
   */
  public MyCouponCenterFragment_ViewBinding(final MyCouponCenterFragment target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", BaseListView.class);
    view = Utils.findRequiredView(source, R.id.tv_instructions, "field 'tvInstructions' and method 'onViewClicked'");
    target.tvInstructions = Utils.castView(view, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
    tvInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDataEmpty = Utils.findRequiredViewAsType(source, R.id.ll_data_empty, "field 'llDataEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "method 'onViewClicked'");
    tvGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCouponCenterFragment target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null;
    // clearing the fields and listeners drops the references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvInstructions = null;
    target.llDataEmpty = null;

    tvInstructionsView.setOnClickListener(null);
    tvInstructionsView = null;
    tvGetCouponView.setOnClickListener(null);
    tvGetCouponView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
