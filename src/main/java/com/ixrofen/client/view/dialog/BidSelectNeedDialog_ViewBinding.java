/*
 * Binds the two list views of the type picker by id and clears them on unbind. Each lookup fails
 * with an exception naming the field if the id is missing or the view has another type.
 */
package com.ixrofen.client.view.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class BidSelectNeedDialog_ViewBinding implements Unbinder {
  private BidSelectNeedDialog target;

  public BidSelectNeedDialog_ViewBinding(BidSelectNeedDialog target, View source) {
    this.target = target;

    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
  }

  @Override
  public void unbind() {
    BidSelectNeedDialog target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLeft = null;
    target.lvRight = null;
  }
}
