/*
 * Connects the five view fields of OrderLawyerFeeAdapter.ViewHolder to the views of one inflated
 * row and releases them again. The constructor runs from ButterKnife.bind and fails if any id is
 * absent or has the wrong type. unbind clears the holder reference and nulls each field, and a
 * second call throws IllegalStateException.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class OrderLawyerFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderLawyerFeeAdapter.ViewHolder target;

    public OrderLawyerFeeAdapter$ViewHolder_ViewBinding(OrderLawyerFeeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // This ImageView is the target that OrderLawyerFeeAdapter's Glide request draws the avatar
        // into.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvLawyerName = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'tvLawyerName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ll_price_detail = Utils.findRequiredViewAsType(source, R.id.ll_price_detail, "field 'll_price_detail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderLawyerFeeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.ivAvatar = null;
        target.tvLawyerName = null;
        target.tvPrice = null;
        target.ll_price_detail = null;
    }
}
