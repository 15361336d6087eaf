/*
 * Connects a LawyerToSeekPayFragmentNew to the views of a layout that is already inflated, and
 * later disconnects it. The constructor looks up each required view by id in the given source view
 * and stores it in the matching fragment field. It gives the four clickable views a debouncing
 * listener that forwards to the fragment's onViewClicked. The binder keeps its own references to
 * those four views so that unbind can remove their listeners after the fragment fields are
 * cleared. unbind works once per binding, and a second call throws.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class LawyerToSeekPayFragmentNew_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private LawyerToSeekPayFragmentNew target;

  /**
   * Views that carry click listeners. They are held here so unbind can detach the listeners after
   * the fragment fields are nulled. tvSubmitView has no fragment field and is reachable only
   * through this reference.
   */
  private View rlCouponView;
  private View rlPayWayView;
  private View ibYueView;
  private View tvSubmitView;

  /**
   * Each findRequired call throws IllegalStateException, naming the field in its description
   * string, when the id is missing from source. A layout that lacks any of these ids therefore
   * fails while binding rather than on later use.
   */
  public LawyerToSeekPayFragmentNew_ViewBinding(final LawyerToSeekPayFragmentNew target,
      View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvCouponSelectPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_select_price, "field 'tvCouponSelectPrice'", TextView.class);
    // For a view that is both a field and a click target, the plain View is fetched first and then
    // cast to the field type. The same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a fast double tap calls onViewClicked once. All four clickable views share this handler and
    // pass the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "field 'rlPayWay' and method 'onViewClicked'");
    target.rlPayWay = Utils.castView(view, R.id.rl_pay_way, "field 'rlPayWay'", RelativeLayout.class);
    rlPayWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvYueAccountSelectPrice = Utils.findRequiredViewAsType(source, R.id.tv_yue_account_select_price, "field 'tvYueAccountSelectPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_yue, "field 'ibYue' and method 'onViewClicked'");
    target.ibYue = Utils.castView(view, R.id.ib_yue, "field 'ibYue'", ImageButton.class);
    ibYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNeedPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_price, "field 'tvNeedPayPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvYueAccountPrice = Utils.findRequiredViewAsType(source, R.id.tv_yue_account_price, "field 'tvYueAccountPrice'", TextView.class);
    target.rlYue = Utils.findRequiredViewAsType(source, R.id.rl_yue, "field 'rlYue'", RelativeLayout.class);
    target.tvBidBaozhengPrice = Utils.findRequiredViewAsType(source, R.id.tv_bid_baozheng_price, "field 'tvBidBaozhengPrice'", TextView.class);
    target.rlBidBaozheng = Utils.findRequiredViewAsType(source, R.id.rl_bid_baozheng, "field 'rlBidBaozheng'", RelativeLayout.class);
    target.tvButieLawyerPrice = Utils.findRequiredViewAsType(source, R.id.tv_butie_lawyer_price, "field 'tvButieLawyerPrice'", TextView.class);
    target.rlButieLawyerPrice = Utils.findRequiredViewAsType(source, R.id.rl_butie_lawyer_price, "field 'rlButieLawyerPrice'", RelativeLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvFinalPrice = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tvFinalPrice'", TextView.class);
    target.rlBootom = Utils.findRequiredViewAsType(source, R.id.rl_bootom, "field 'rlBootom'", RelativeLayout.class);
    // The submit button is looked up only to attach its click listener; no fragment field holds
    // it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else, so a second
    // unbind hits the null check.
    LawyerToSeekPayFragmentNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvPayType = null;
    target.tvCouponSelectPrice = null;
    target.rlCoupon = null;
    target.tvPayWay = null;
    target.rlPayWay = null;
    target.tv = null;
    target.tvYueAccountSelectPrice = null;
    target.ibYue = null;
    target.tvNeedPayPrice = null;
    target.tvCouponPrice = null;
    target.tvYueAccountPrice = null;
    target.rlYue = null;
    target.tvBidBaozhengPrice = null;
    target.rlBidBaozheng = null;
    target.tvButieLawyerPrice = null;
    target.rlButieLawyerPrice = null;
    target.tvTips = null;
    target.tvFinalPrice = null;
    target.rlBootom = null;

    // Listeners are removed after the fragment fields are nulled, and then the binder's own view
    // references are dropped.
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
    rlPayWayView.setOnClickListener(null);
    rlPayWayView = null;
    ibYueView.setOnClickListener(null);
    ibYueView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
