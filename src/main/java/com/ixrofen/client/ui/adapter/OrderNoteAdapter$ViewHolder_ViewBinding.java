/*
 * Looks up each view of one order-note row by resource id and stores it in the matching field of
 * OrderNoteAdapter.ViewHolder, then clears those fields again on unbind. The ViewHolder
 * constructor hands its row view to ButterKnife.bind, which builds this binding, so all lookups
 * happen once per inflated row. Each findRequiredViewAsType call fails with an exception naming
 * the field if the id is not found in the source view.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class OrderNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind and used as the marker that bindings are already
   * cleared.
   */
  private OrderNoteAdapter.ViewHolder target;

  /**
   * source must be the inflated row layout, since every id listed below is required in it.
   */
  public OrderNoteAdapter$ViewHolder_ViewBinding(OrderNoteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
    target.ivNoteJiantou = Utils.findRequiredViewAsType(source, R.id.iv_note_jiantou, "field 'ivNoteJiantou'", ImageView.class);
    target.tvNoteSay = Utils.findRequiredViewAsType(source, R.id.tv_note_say, "field 'tvNoteSay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBt2 = Utils.findRequiredViewAsType(source, R.id.tv_bt_2, "field 'tvBt2'", TextView.class);
    target.tvBt1 = Utils.findRequiredViewAsType(source, R.id.tv_bt_1, "field 'tvBt1'", TextView.class);
    target.ivPingjia = Utils.findRequiredViewAsType(source, R.id.iv_pingjia, "field 'ivPingjia'", ImageView.class);
    target.ivPot = Utils.findRequiredViewAsType(source, R.id.iv_pot, "field 'ivPot'", ImageView.class);
    target.ll_price_detail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'll_price_detail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before the views are cleared, so a second unbind call hits
    // the null check and throws instead of clearing twice.
    OrderNoteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvState = null;
    target.ivAvatar = null;
    target.tvLawyerName = null;
    target.ivNoteJiantou = null;
    target.tvNoteSay = null;
    target.tvPrice = null;
    target.tvBt2 = null;
    target.tvBt1 = null;
    target.ivPingjia = null;
    target.ivPot = null;
    target.ll_price_detail = null;
  }
}
