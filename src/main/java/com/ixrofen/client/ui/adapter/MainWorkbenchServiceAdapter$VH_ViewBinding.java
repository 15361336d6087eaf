/*
 * Binds and releases the two image views of a MainWorkbenchServiceAdapter.VH holder: the
 * constructor finds iv and iv_pot in the row view, and unbind clears both fields and the stored
 * target.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class MainWorkbenchServiceAdapter$VH_ViewBinding implements Unbinder {
  private MainWorkbenchServiceAdapter.VH target;

  public MainWorkbenchServiceAdapter$VH_ViewBinding(MainWorkbenchServiceAdapter.VH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView; the
    // quoted field name goes into that error message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivPot = Utils.findRequiredViewAsType(source, R.id.iv_pot, "field 'ivPot'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainWorkbenchServiceAdapter.VH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivPot = null;
  }
}
