/*
 * Connects the nine view fields of OrderCompanyVIPAdapter.ViewHolder to the child views of one
 * inflated row and later releases them. The constructor looks up each id inside the given row view
 * and stores the typed result in the holder; ButterKnife.bind, called from the holder's
 * constructor, is what creates this object. unbind may run only once: it drops the holder
 * reference first and then nulls every field.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class OrderCompanyVIPAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderCompanyVIPAdapter.ViewHolder target;

    public OrderCompanyVIPAdapter$ViewHolder_ViewBinding(OrderCompanyVIPAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view has a different
        // type; the quoted field name goes into that error message.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
        target.ivNoteJiantou = Utils.findRequiredViewAsType(source, R.id.iv_note_jiantou, "field 'ivNoteJiantou'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvBt2 = Utils.findRequiredViewAsType(source, R.id.tv_bt_2, "field 'tvBt2'", TextView.class);
        target.tvBt1 = Utils.findRequiredViewAsType(source, R.id.tv_bt_1, "field 'tvBt1'", TextView.class);
        target.ivPingjia = Utils.findRequiredViewAsType(source, R.id.iv_pingjia, "field 'ivPingjia'", ImageView.class);
        target.ll_price_detail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'll_price_detail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderCompanyVIPAdapter.ViewHolder target = this.target;
        // A second call finds the target already null and fails here, before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvState = null;
        target.tvLawyerName = null;
        target.ivNoteJiantou = null;
        target.tvPrice = null;
        target.tvBt2 = null;
        target.tvBt1 = null;
        target.ivPingjia = null;
        target.ll_price_detail = null;
    }
}
