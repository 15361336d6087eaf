/*
 * ButterKnife binding for LawyerListDialog: the constructor fills the dialog's ll, close and rl
 * fields from the inflated view, and unbind clears them again.
 */
package com.ixrofen.client.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class LawyerListDialog_ViewBinding implements Unbinder {
  private LawyerListDialog target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, and the message names
   * the field.
   */
  public LawyerListDialog_ViewBinding(LawyerListDialog target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", ListView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LawyerListDialog target = this.target;
    // A second unbind fails fast; target is cleared first, so this binding no longer holds the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.close = null;
    target.rl = null;
  }
}
