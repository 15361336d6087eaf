/*
 * Binds the fragment's listview field to the BaseListView with id listview on construction; unbind
 * nulls the field and drops the fragment reference.
 */
package com.ixrofen.client.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.BaseListView;

public class OrderCompanyVIPFragment_ViewBinding implements Unbinder {
  private OrderCompanyVIPFragment target;

  public OrderCompanyVIPFragment_ViewBinding(OrderCompanyVIPFragment target, View source) {
    this.target = target;

    // Throws when id listview is absent or is not a BaseListView.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", BaseListView.class);
  }

  @Override
  public void unbind() {
    OrderCompanyVIPFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
