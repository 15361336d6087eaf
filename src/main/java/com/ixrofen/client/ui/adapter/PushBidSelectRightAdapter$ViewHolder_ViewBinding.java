/*
 * Binds the two views of a right-list row holder: the constructor finds each id in the row view
 * and stores it on the holder, and unbind clears those fields again.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class PushBidSelectRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushBidSelectRightAdapter.ViewHolder target;

  public PushBidSelectRightAdapter$ViewHolder_ViewBinding(PushBidSelectRightAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBidName = Utils.findRequiredViewAsType(source, R.id.tv_bid_name, "field 'tvBidName'", TextView.class);
    target.iv_wen = Utils.findRequiredViewAsType(source, R.id.iv_wen, "field 'iv_wen'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushBidSelectRightAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBidName = null;
    target.iv_wen = null;
  }
}
