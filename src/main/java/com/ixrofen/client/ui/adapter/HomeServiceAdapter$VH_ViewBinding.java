/*
 * Binds the two image views of a HomeServiceAdapter.VH by id in the item view and sets them back
 * to null on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class HomeServiceAdapter$VH_ViewBinding implements Unbinder {
  private HomeServiceAdapter.VH target;

  public HomeServiceAdapter$VH_ViewBinding(HomeServiceAdapter.VH target, View source) {
    this.target = target;

    target.ivServiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_home_service, "field 'ivServiceIcon'", ImageView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeServiceAdapter.VH target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServiceIcon = null;
    target.iv_new = null;
  }
}
