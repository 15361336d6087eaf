/*
 * Fills the five view fields of LawyerServiceAdapterNew.VH by looking up each id in the row view,
 * and nulls them again on unbind. The field names in the message strings are what ButterKnife
 * reports when a lookup fails.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class LawyerServiceAdapterNew$VH_ViewBinding implements Unbinder {
  private LawyerServiceAdapterNew.VH target;

  /**
   * Each findRequiredViewAsType call throws if its id is missing from the row or the view is not
   * of the stated class, so the layout must contain all five ids.
   */
  public LawyerServiceAdapterNew$VH_ViewBinding(LawyerServiceAdapterNew.VH target, View source) {
    this.target = target;

    target.ivServiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_icon, "field 'ivServiceIcon'", ImageView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
    target.llServiceRoot = Utils.findRequiredViewAsType(source, R.id.ll_service_root, "field 'llServiceRoot'", RelativeLayout.class);
    target.ivServiceSelect = Utils.findRequiredViewAsType(source, R.id.iv_service_select, "field 'ivServiceSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    LawyerServiceAdapterNew.VH target = this.target;
    // target is nulled on the first unbind, so calling unbind a second time ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServiceIcon = null;
    target.tvServiceName = null;
    target.tvServicePrice = null;
    target.llServiceRoot = null;
    target.ivServiceSelect = null;
  }
}
